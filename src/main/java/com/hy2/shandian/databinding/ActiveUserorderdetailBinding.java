/*
 * Binds the active_userorderdetail layout to typed view references so callers can fill in order
 * details without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up each required child by ID in a fixed order. It either builds the binding with every
 * view found or throws, naming the first view it could not find. The resulting object holds only
 * final references assigned once, so views are never looked up again after construction.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

/**
 * The constructor is private, so instances exist only through bind, and every instance has each
 * required child view present and non-null.
 */
public final class ActiveUserorderdetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; it is typed
   * ConstraintLayout because bind casts the inflated root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor from a view that bind
   * found under the root, so callers can read it without null checks.
   */
  @NonNull
  public final CardView cardView;

  /**
   * The only LinearLayout among the bound children; every other child field apart from cardView is
   * a TextView.
   */
  @NonNull
  public final LinearLayout layoutPaymentStatus;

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
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatusInfo;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanPerid;

  @NonNull
  public final TextView tvPlanTransfer;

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
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvUnitTime;

  @NonNull
  public final TextView tvUnitTimeValue;

  /**
   * Takes the views in the same order bind finds them and stores them unchanged; it does no checks
   * of its own and relies on bind to have stopped before calling it if any view was null.
   */
  private ActiveUserorderdetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout layoutPaymentStatus,
      @NonNull TextView tvCouponDiscount, @NonNull TextView tvCouponDiscountValue,
      @NonNull TextView tvDeviceLimit, @NonNull TextView tvDeviceLimitValue,
      @NonNull TextView tvDiscount, @NonNull TextView tvDiscountValue,
      @NonNull TextView tvFeeAmount, @NonNull TextView tvFeeAmountValue, @NonNull TextView tvName,
      @NonNull TextView tvNameValue, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderStatusInfo, @NonNull TextView tvPlanName,
      @NonNull TextView tvPlanPerid, @NonNull TextView tvPlanTransfer, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceValue, @NonNull TextView tvSpeedLimit,
      @NonNull TextView tvSpeedLimitValue, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalAmountValue, @NonNull TextView tvTraffic,
      @NonNull TextView tvTrafficValue, @NonNull TextView tvUnitPrice, @NonNull TextView tvUnitTime,
      @NonNull TextView tvUnitTimeValue) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutPaymentStatus = layoutPaymentStatus;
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
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusInfo = tvOrderStatusInfo;
    this.tvPlanName = tvPlanName;
    this.tvPlanPerid = tvPlanPerid;
    this.tvPlanTransfer = tvPlanTransfer;
    this.tvPrice = tvPrice;
    this.tvPriceValue = tvPriceValue;
    this.tvSpeedLimit = tvSpeedLimit;
    this.tvSpeedLimitValue = tvSpeedLimitValue;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountValue = tvTotalAmountValue;
    this.tvTraffic = tvTraffic;
    this.tvTrafficValue = tvTrafficValue;
    this.tvUnitPrice = tvUnitPrice;
    this.tvUnitTime = tvUnitTime;
    this.tvUnitTimeValue = tvUnitTimeValue;
  }

  /**
   * Returns the root view that bind received, narrowed to ConstraintLayout, to satisfy the
   * ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root takes no layout params from a container and is left
   * detached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActiveUserorderdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false, because attaching calls
   * addView on it.
   */
  @NonNull
  public static ActiveUserorderdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root from it; attaching
    // is always left to the explicit addView below, never to the inflater.
    View root = inflater.inflate(R.layout.active_userorderdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves every required child under rootView in declaration order; rootView itself must be a
   * ConstraintLayout, or the cast at construction throws ClassCastException after all lookups
   * succeed.
   */
  @NonNull
  public static ActiveUserorderdetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error below can name the missing view.
    int id;
    // Any break leaves this block early, skipping the return and falling through to the throw with
    // id still holding the ID that failed.
    missingId: {
      // The first failed lookup decides the reported ID; for example, if both card_view and
      // tv_name are absent, only card_view is named because the search stops at the first null.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout_payment_status;
      LinearLayout layoutPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentStatus == null) {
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

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_status_info;
      TextView tvOrderStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusInfo == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_plan_perid;
      TextView tvPlanPerid = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPerid == null) {
        break missingId;
      }

      id = R.id.tv_plan_transfer;
      TextView tvPlanTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTransfer == null) {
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

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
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

      // Reached only when every lookup above returned a view, so each constructor argument is
      // non-null.
      return new ActiveUserorderdetailBinding((ConstraintLayout) rootView, cardView,
          layoutPaymentStatus, tvCouponDiscount, tvCouponDiscountValue, tvDeviceLimit,
          tvDeviceLimitValue, tvDiscount, tvDiscountValue, tvFeeAmount, tvFeeAmountValue, tvName,
          tvNameValue, tvOrderStatus, tvOrderStatusInfo, tvPlanName, tvPlanPerid, tvPlanTransfer,
          tvPrice, tvPriceValue, tvSpeedLimit, tvSpeedLimitValue, tvTotalAmount, tvTotalAmountValue,
          tvTraffic, tvTrafficValue, tvUnitPrice, tvUnitTime, tvUnitTimeValue);
    }
    // id here is the last ID tried, the one whose view was absent; getResourceName turns it into a
    // readable name of the form package:id/entry, for example ending in id/tv_unit_time_value when
    // only that final view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly bound object with
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
