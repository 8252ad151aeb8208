/*
 * Wraps the item_ticket_reply row layout, whose root LinearLayout holds six TextViews. They form
 * left and right pairs for content, sender and time. inflate creates the row, and bind collects
 * all six children in a fixed order before building the instance. Because every field is required,
 * one absent child makes bind throw rather than return a partial binding.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

/**
 * A view binding class for the layout file R.layout.item_ticket_reply.
 */
public final class ItemTicketReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContentLeft;

  @NonNull
  public final TextView tvContentRight;

  @NonNull
  public final TextView tvFromLeft;

  @NonNull
  public final TextView tvFromRight;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTimeRight;

  /**
   * Private. bind passes the six views in the same order as the fields, so swapping two arguments
   * here would silently swap sides.
   */
  private ItemTicketReplyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContentLeft,
      @NonNull TextView tvContentRight, @NonNull TextView tvFromLeft, @NonNull TextView tvFromRight,
      @NonNull TextView tvTimeLeft, @NonNull TextView tvTimeRight) {
    this.rootView = rootView;
    this.tvContentLeft = tvContentLeft;
    this.tvContentRight = tvContentRight;
    this.tvFromLeft = tvFromLeft;
    this.tvFromRight = tvFromRight;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeRight = tvTimeRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size layout params. With attachToParent true, addView attaches
    // the row below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_ticket_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketReplyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in field order, and each one overwrites id before it is checked. If both
      // tvFromLeft and tvTimeRight are missing, the block is left at tvFromLeft, so the exception
      // names that view.
      id = R.id.tvContentLeft;
      TextView tvContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLeft == null) {
        break missingId;
      }

      id = R.id.tvContentRight;
      TextView tvContentRight = ViewBindings.findChildViewById(rootView, id);
      if (tvContentRight == null) {
        break missingId;
      }

      id = R.id.tvFromLeft;
      TextView tvFromLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvFromLeft == null) {
        break missingId;
      }

      id = R.id.tvFromRight;
      TextView tvFromRight = ViewBindings.findChildViewById(rootView, id);
      if (tvFromRight == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvTimeRight;
      TextView tvTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRight == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ItemTicketReplyBinding((LinearLayout) rootView, tvContentLeft, tvContentRight,
          tvFromLeft, tvFromRight, tvTimeLeft, tvTimeRight);
    }
    // getResourceName gives the "package:type/entry" form, such as
    // "com.hy2.shandian:id/tvFromLeft", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
