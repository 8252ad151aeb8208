/*
 * Binds the invite detail item, a LinearLayout root with an amount text and a time text. inflate
 * builds the tree and hands it to bind, which finds both texts, amount first, and throws on the
 * first missing one instead of returning.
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

public final class ItemInviteDesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInviteDesAmount;

  @NonNull
  public final TextView tvInviteDesTime;

  /**
   * Only bind constructs this, with both texts already found.
   */
  private ItemInviteDesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInviteDesAmount, @NonNull TextView tvInviteDesTime) {
    this.rootView = rootView;
    this.tvInviteDesAmount = tvInviteDesAmount;
    this.tvInviteDesTime = tvInviteDesTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, when given, only informs layout params.
    View root = inflater.inflate(R.layout.item_invite_des, parent, false);
    if (attachToParent) {
      // Only when requested; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteDesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      TextView tvInviteDesAmount = ViewBindings.findChildViewById(rootView, R.id.tv_invite_des_amount);
      if (tvInviteDesAmount == null) {
        id = R.id.tv_invite_des_amount;
        break missingId;
      }

      // Reached only after the amount text was found; a layout lacking just this view fails with
      // com.hy2.shandian:id/tv_invite_des_time in the message.
      TextView tvInviteDesTime = ViewBindings.findChildViewById(rootView, R.id.tv_invite_des_time);
      if (tvInviteDesTime == null) {
        id = R.id.tv_invite_des_time;
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ItemInviteDesBinding((LinearLayout) rootView, tvInviteDesAmount, tvInviteDesTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
