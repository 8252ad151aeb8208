/*
 * Binds the views of the item_recycler_plans layout to typed fields, so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by ID, stops at the first one that is absent and throws,
 * and otherwise passes all of them to the private constructor. The root must be a LinearLayout and
 * is stored twice, as rootView for getRoot and as itemBg. All fields are final, so one binding
 * describes one inflated item for its whole life.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

/**
 * A view binding class for the layout file R.layout.item_recycler_plans.
 */
@SuppressWarnings("unused")
public final class ItemRecyclerPlansBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID btn_buy.
   */
  @NonNull
  public final Button btnBuy;

  /**
   * The view with ID card_view.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than from a child lookup,
   * so no missing-ID check applies to it.
   */
  @NonNull
  public final LinearLayout itemBg;

  /**
   * The view with ID name.
   */
  @NonNull
  public final TextView name;

  /**
   * The view with ID tv_device_limit.
   */
  @NonNull
  public final TextView tvDeviceLimit;

  /**
   * The view with ID tv_device_limit_value.
   */
  @NonNull
  public final TextView tvDeviceLimitValue;

  /**
   * The view with ID tv_speed_limit.
   */
  @NonNull
  public final TextView tvSpeedLimit;

  /**
   * The view with ID tv_speed_limit_value.
   */
  @NonNull
  public final TextView tvSpeedLimitValue;

  /**
   * The view with ID tv_traffic.
   */
  @NonNull
  public final TextView tvTraffic;

  /**
   * The view with ID tv_traffic_value.
   */
  @NonNull
  public final TextView tvTrafficValue;

  /**
   * The view with ID tv_unit_price.
   */
  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Only bind calls this, after each child has been found, so none of the arguments is null.
   */
  private ItemRecyclerPlansBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuy,
      @NonNull CardView cardView, @NonNull LinearLayout itemBg, @NonNull TextView name,
      @NonNull TextView tvDeviceLimit, @NonNull TextView tvDeviceLimitValue,
      @NonNull TextView tvSpeedLimit, @NonNull TextView tvSpeedLimitValue,
      @NonNull TextView tvTraffic, @NonNull TextView tvTrafficValue, @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.cardView = cardView;
    this.itemBg = itemBg;
    this.name = name;
    this.tvDeviceLimit = tvDeviceLimit;
    this.tvDeviceLimitValue = tvDeviceLimitValue;
    this.tvSpeedLimit = tvSpeedLimit;
    this.tvSpeedLimitValue = tvSpeedLimitValue;
    this.tvTraffic = tvTraffic;
    this.tvTrafficValue = tvTrafficValue;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemRecyclerPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params for the root;
    // attaching, when asked, is done by the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_recycler_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerPlansBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btn_buy;
      // Lookups run in this fixed order, so if both name and tv_traffic are missing, the exception
      // names only name.
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      LinearLayout itemBg = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      return new ItemRecyclerPlansBinding((LinearLayout) rootView, btnBuy, cardView, itemBg, name,
          tvDeviceLimit, tvDeviceLimitValue, tvSpeedLimit, tvSpeedLimitValue, tvTraffic,
          tvTrafficValue, tvUnitPrice);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its resource name for the
    // message, and the NullPointerException carries it to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
