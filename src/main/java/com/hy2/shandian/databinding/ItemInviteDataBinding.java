/*
 * Binds the invite data list item, a LinearLayout root holding a share icon, an invite code text
 * and an invite time text. inflate builds the tree, then bind looks up the three children in a
 * fixed order and throws on the first one not found, so a returned holder has all three.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

public final class ItemInviteDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvInviteTime;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ItemInviteDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShare,
      @NonNull TextView tvInviteCode, @NonNull TextView tvInviteTime) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteTime = tvInviteTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params until the optional addView.
    View root = inflater.inflate(R.layout.item_invite_data, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the message: with both iv_share and tv_invite_time absent, the exception
      // names iv_share.
      ImageView ivShare = ViewBindings.findChildViewById(rootView, R.id.iv_share);
      if (ivShare == null) {
        id = R.id.iv_share;
        break missingId;
      }

      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, R.id.tv_invite_code);
      if (tvInviteCode == null) {
        id = R.id.tv_invite_code;
        break missingId;
      }

      TextView tvInviteTime = ViewBindings.findChildViewById(rootView, R.id.tv_invite_time);
      if (tvInviteTime == null) {
        id = R.id.tv_invite_time;
        break missingId;
      }

      // Cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemInviteDataBinding((LinearLayout) rootView, ivShare, tvInviteCode,
          tvInviteTime);
    }
    // Gives a name such as com.hy2.shandian:id/tv_invite_code instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
