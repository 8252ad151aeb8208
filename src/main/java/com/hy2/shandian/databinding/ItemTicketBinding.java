/*
 * Binds the views of the item_ticket layout, whose root is a CardView, to typed fields. The
 * inflate overloads create the view tree and call bind. bind finds five children by ID, throws on
 * the first one missing, and otherwise passes them with the root to the private constructor.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

/**
 * A view binding class for the layout file R.layout.item_ticket.
 */
@SuppressWarnings("unused")
public final class ItemTicketBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns a CardView and bind's cast fails for a layout whose root
   * is of another type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The view with ID btnCloseTicket.
   */
  @NonNull
  public final Button btnCloseTicket;

  /**
   * The view with ID tvDescription.
   */
  @NonNull
  public final TextView tvDescription;

  /**
   * The view with ID tvStatus.
   */
  @NonNull
  public final TextView tvStatus;

  /**
   * The view with ID tvTime.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * The view with ID tvTitle.
   */
  @NonNull
  public final TextView tvTitle;

  private ItemTicketBinding(@NonNull CardView rootView, @NonNull Button btnCloseTicket,
      @NonNull TextView tvDescription, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCloseTicket = btnCloseTicket;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: no parent is given, so no layout params come from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does when asked, which requires a non-null parent,
    // and this keeps the returned binding rooted at the card rather than at parent.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // These IDs are camelCase and match the field names directly; the lookup order decides which
      // ID is reported if several are absent.
      id = R.id.btnCloseTicket;
      Button btnCloseTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTicket == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTicketBinding((CardView) rootView, btnCloseTicket, tvDescription, tvStatus,
          tvTime, tvTitle);
    }
    // Runs only after a break; e.g. a layout without tvTime leaves id at R.id.tvTime, whose
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
