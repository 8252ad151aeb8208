/*
 * Binds the activity_ticket_detail layout, holding its ConstraintLayout root and nine child views:
 * four TextViews, a reply EditText, a Button, a LinearLayout, a RecyclerView and a
 * NestedScrollView. bind resolves the nine in constructor order and throws at the first one that
 * is absent, so a binding exists only when all of them do. Both inflate overloads feed into bind.
 * Every field is final and set once.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

/**
 * @noinspection unused
 */
public final class ActivityTicketDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etReply;

  /**
   * Looked up separately from etReply and btnSend, so each of the three needs its own id in the
   * layout.
   */
  @NonNull
  public final LinearLayout layoutReply;

  @NonNull
  public final RecyclerView recyclerViewReplies;

  /**
   * This is a NestedScrollView, not the platform ScrollView used as the root in other bindings;
   * the class of the view in the layout must match.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Ten parameters in one fixed order that bind's final call must follow; because four TextViews
   * come in a row, a swapped pair would still compile.
   */
  private ActivityTicketDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull EditText etReply, @NonNull LinearLayout layoutReply,
      @NonNull RecyclerView recyclerViewReplies, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvDescription, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etReply = etReply;
    this.layoutReply = layoutReply;
    this.recyclerViewReplies = recyclerViewReplies;
    this.scrollView = scrollView;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // btnSend is checked first, so a layout without it fails before any of the other eight
      // lookups run.
      id = R.id.btnSend;
      @Nullable Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etReply;
      @Nullable EditText etReply = ViewBindings.findChildViewById(rootView, id);
      if (etReply == null) {
        break missingId;
      }

      id = R.id.layoutReply;
      @Nullable LinearLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.recyclerViewReplies;
      @Nullable RecyclerView recyclerViewReplies = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReplies == null) {
        break missingId;
      }

      // scrollView is only a child here; the root is the ConstraintLayout.
      id = R.id.scrollView;
      @Nullable NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      @Nullable TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      @Nullable TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      @Nullable TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      @Nullable TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityTicketDetailBinding((ConstraintLayout) rootView, btnSend, etReply,
          layoutReply, recyclerViewReplies, scrollView, tvDescription, tvStatus, tvTime, tvTitle);
    }
    // Example: if tvStatus is missing, the six views found before it are discarded and the message
    // names tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
