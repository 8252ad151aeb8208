/*
 * Binds the notice list item, a LinearLayout root with two text views, tvNoticeItemItle and
 * tvNoticeItemTime. bind must find both, tv_notice_item_itle first, or it throws naming the
 * missing id; inflate builds the tree and passes it to bind.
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

public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoticeItemItle;

  @NonNull
  public final TextView tvNoticeItemTime;

  /**
   * Private; instances come from bind once both lookups succeed.
   */
  private ItemNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoticeItemItle,
      @NonNull TextView tvNoticeItemTime) {
    this.rootView = rootView;
    this.tvNoticeItemItle = tvNoticeItemItle;
    this.tvNoticeItemTime = tvNoticeItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: parent helps only with layout params, and attaching happens below on
    // request.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Looked up first, so when both texts are absent the message names tv_notice_item_itle.
      TextView tvNoticeItemItle = ViewBindings.findChildViewById(rootView, R.id.tv_notice_item_itle);
      if (tvNoticeItemItle == null) {
        id = R.id.tv_notice_item_itle;
        break missingId;
      }

      TextView tvNoticeItemTime = ViewBindings.findChildViewById(rootView, R.id.tv_notice_item_time);
      if (tvNoticeItemTime == null) {
        id = R.id.tv_notice_item_time;
        break missingId;
      }

      // Root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemNoticeBinding((LinearLayout) rootView, tvNoticeItemItle, tvNoticeItemTime);
    }
    // Yields a name such as com.hy2.shandian:id/tv_notice_item_time for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
