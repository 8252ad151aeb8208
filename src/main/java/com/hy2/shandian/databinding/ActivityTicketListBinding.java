/*
 * Binds the activity_ticket_list layout, holding a ConstraintLayout root with a
 * FloatingActionButton, a RecyclerView, a SwipeRefreshLayout and a TextView. bind looks these up
 * in that order and throws an error naming the first one missing. The inflate overloads only build
 * the view tree and pass it to bind.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hy2.shandian.R;

/**
 * @noinspection unused
 */
public final class ActivityTicketListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * FloatingActionButton comes from the Material Components library, so the layout must declare
   * that exact class for this id.
   */
  @NonNull
  public final FloatingActionButton fabCreateTicket;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmpty;

  private ActivityTicketListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabCreateTicket, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.fabCreateTicket = fabCreateTicket;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; the flag is honoured by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fabCreateTicket;
      // The lookup takes its type from this variable, so a view with this id of another class
      // fails with ClassCastException instead of being reported as missing.
      @Nullable FloatingActionButton fabCreateTicket = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateTicket == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      @Nullable RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked after recyclerView, so if both are absent the error names recyclerView.
      id = R.id.swipeRefreshLayout;
      @Nullable SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      @Nullable TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityTicketListBinding((ConstraintLayout) rootView, fabCreateTicket,
          recyclerView, swipeRefreshLayout, tvEmpty);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
