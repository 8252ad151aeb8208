/*
 * Binds R.layout.activity_coupon, a LinearLayout root holding one Button, one EditText and one
 * TextView. Both inflate overloads inflate that layout and pass the root to bind. bind creates the
 * binding only when all three ids are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btVerify;

  /**
   * Typed EditText although its name begins with tv, so the view under tv_coupon must be an
   * EditText for the assignment in bind to succeed.
   */
  @NonNull
  public final EditText tvCoupon;

  @NonNull
  public final TextView tvCouponLink;

  private ActivityCouponBinding(@NonNull LinearLayout rootView, @NonNull Button btVerify,
      @NonNull EditText tvCoupon, @NonNull TextView tvCouponLink) {
    this.rootView = rootView;
    this.btVerify = btVerify;
    this.tvCoupon = tvCoupon;
    this.tvCouponLink = tvCouponLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned unattached; with true it is added to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_verify;
      Button btVerify = ViewBindings.findChildViewById(rootView, id);
      if (btVerify == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      EditText tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_link;
      TextView tvCouponLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLink == null) {
        break missingId;
      }

      // Built only after all three lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ActivityCouponBinding((LinearLayout) rootView, btVerify, tvCoupon, tvCouponLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
