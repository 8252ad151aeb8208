/*
 * Wraps the view tree of R.layout.activity_buying and exposes twenty-eight of its descendants as
 * typed, non-null fields next to the ConstraintLayout root. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or hand bind a root that is
 * already inflated. bind looks up each child by id in a fixed order and builds the object only
 * once every lookup has succeeded. Holding an instance therefore means every field points at a
 * live view of that one tree. A missing view ends binding with a NullPointerException that names
 * the resource.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

public final class ActivityBuyingBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so if a view is later replaced in
   * the tree, the field still points at the old view.
   */
  @NonNull
  public final Button btOrder;

  @NonNull
  public final Button btVerify;

  @NonNull
  public final CardView cardView;

  /**
   * Declared as EditText, so the view found under et_coupons must be an EditText or a subclass of
   * it for bind to succeed.
   */
  @NonNull
  public final EditText etCoupons;

  @NonNull
  public final LinearLayout ivGroup;

  @NonNull
  public final LinearLayout layoutPaymentMethod;

  @NonNull
  public final LinearLayout layoutTest;

  @NonNull
  public final RadioGroup radioGroupPay;

  @NonNull
  public final TextView tvCouponDiscount;

  @NonNull
  public final TextView tvCouponDiscountValue;

  @NonNull
  public final TextView tvDeviceLimit;

  @NonNull
  public final TextView tvDeviceLimitValue;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountValue;

  @NonNull
  public final TextView tvFeeAmount;

  @NonNull
  public final TextView tvFeeAmountValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceValue;

  @NonNull
  public final TextView tvSpeedLimit;

  @NonNull
  public final TextView tvSpeedLimitValue;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountValue;

  @NonNull
  public final TextView tvTraffic;

  @NonNull
  public final TextView tvTrafficValue;

  @NonNull
  public final TextView tvUnitTime;

  @NonNull
  public final TextView tvUnitTimeValue;

  private ActivityBuyingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btOrder,
      @NonNull Button btVerify, @NonNull CardView cardView, @NonNull EditText etCoupons,
      @NonNull LinearLayout ivGroup, @NonNull LinearLayout layoutPaymentMethod,
      @NonNull LinearLayout layoutTest, @NonNull RadioGroup radioGroupPay,
      @NonNull TextView tvCouponDiscount, @NonNull TextView tvCouponDiscountValue,
      @NonNull TextView tvDeviceLimit, @NonNull TextView tvDeviceLimitValue,
      @NonNull TextView tvDiscount, @NonNull TextView tvDiscountValue,
      @NonNull TextView tvFeeAmount, @NonNull TextView tvFeeAmountValue, @NonNull TextView tvName,
      @NonNull TextView tvNameValue, @NonNull TextView tvPrice, @NonNull TextView tvPriceValue,
      @NonNull TextView tvSpeedLimit, @NonNull TextView tvSpeedLimitValue,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalAmountValue,
      @NonNull TextView tvTraffic, @NonNull TextView tvTrafficValue, @NonNull TextView tvUnitTime,
      @NonNull TextView tvUnitTimeValue) {
    this.rootView = rootView;
    this.btOrder = btOrder;
    this.btVerify = btVerify;
    this.cardView = cardView;
    this.etCoupons = etCoupons;
    this.ivGroup = ivGroup;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.layoutTest = layoutTest;
    this.radioGroupPay = radioGroupPay;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvCouponDiscountValue = tvCouponDiscountValue;
    this.tvDeviceLimit = tvDeviceLimit;
    this.tvDeviceLimitValue = tvDeviceLimitValue;
    this.tvDiscount = tvDiscount;
    this.tvDiscountValue = tvDiscountValue;
    this.tvFeeAmount = tvFeeAmount;
    this.tvFeeAmountValue = tvFeeAmountValue;
    this.tvName = tvName;
    this.tvNameValue = tvNameValue;
    this.tvPrice = tvPrice;
    this.tvPriceValue = tvPriceValue;
    this.tvSpeedLimit = tvSpeedLimit;
    this.tvSpeedLimitValue = tvSpeedLimitValue;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountValue = tvTotalAmountValue;
    this.tvTraffic = tvTraffic;
    this.tvTrafficValue = tvTrafficValue;
    this.tvUnitTime = tvUnitTime;
    this.tvUnitTimeValue = tvUnitTimeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, whether or not it was attached to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityBuyingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes are not applied until some parent later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so the inflater builds
    // LayoutParams from the parent and returns the inflated root itself rather than the parent;
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_buying, parent, false);
    if (attachToParent) {
      // Runs only when asked to attach; parent is dereferenced here, so attachToParent true
      // requires a non-null parent.
      parent.addView(root);
    }
    // Binding happens after attaching, so when a view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBuyingBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure; for example, if both
      // tv_price and tv_traffic are absent, the error names tv_price because its check comes
      // first.
      id = R.id.bt_order;
      // findChildViewById searches the direct children of rootView and their descendants, so
      // rootView itself is never matched. The generic result is cast to Button on assignment, so a
      // view of an unrelated class under this id raises ClassCastException instead of the
      // missing-view error.
      Button btOrder = ViewBindings.findChildViewById(rootView, id);
      if (btOrder == null) {
        break missingId;
      }

      id = R.id.bt_verify;
      Button btVerify = ViewBindings.findChildViewById(rootView, id);
      if (btVerify == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.et_coupons;
      EditText etCoupons = ViewBindings.findChildViewById(rootView, id);
      if (etCoupons == null) {
        break missingId;
      }

      id = R.id.iv_group;
      LinearLayout ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.layout_payment_method;
      LinearLayout layoutPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethod == null) {
        break missingId;
      }

      id = R.id.layout_test;
      LinearLayout layoutTest = ViewBindings.findChildViewById(rootView, id);
      if (layoutTest == null) {
        break missingId;
      }

      id = R.id.radio_group_pay;
      RadioGroup radioGroupPay = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPay == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount;
      TextView tvCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount_value;
      TextView tvCouponDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscountValue == null) {
        break missingId;
      }

      id = R.id.tv_device_limit;
      TextView tvDeviceLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLimit == null) {
        break missingId;
      }

      id = R.id.tv_device_limit_value;
      TextView tvDeviceLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLimitValue == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_value;
      TextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tv_fee_amount;
      TextView tvFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeAmount == null) {
        break missingId;
      }

      id = R.id.tv_fee_amount_value;
      TextView tvFeeAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_value;
      TextView tvNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNameValue == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_speed_limit;
      TextView tvSpeedLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLimit == null) {
        break missingId;
      }

      id = R.id.tv_speed_limit_value;
      TextView tvSpeedLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLimitValue == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount_value;
      TextView tvTotalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_traffic;
      TextView tvTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvTraffic == null) {
        break missingId;
      }

      id = R.id.tv_traffic_value;
      TextView tvTrafficValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficValue == null) {
        break missingId;
      }

      id = R.id.tv_unit_time;
      TextView tvUnitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTime == null) {
        break missingId;
      }

      id = R.id.tv_unit_time_value;
      TextView tvUnitTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTimeValue == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeeded; the cast throws ClassCastException
      // if a caller binds a root that is not a ConstraintLayout.
      return new ActivityBuyingBinding((ConstraintLayout) rootView, btOrder, btVerify, cardView,
          etCoupons, ivGroup, layoutPaymentMethod, layoutTest, radioGroupPay, tvCouponDiscount,
          tvCouponDiscountValue, tvDeviceLimit, tvDeviceLimitValue, tvDiscount, tvDiscountValue,
          tvFeeAmount, tvFeeAmountValue, tvName, tvNameValue, tvPrice, tvPriceValue, tvSpeedLimit,
          tvSpeedLimitValue, tvTotalAmount, tvTotalAmountValue, tvTraffic, tvTrafficValue,
          tvUnitTime, tvUnitTimeValue);
    }
    // id still holds the value from the failed lookup; getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
