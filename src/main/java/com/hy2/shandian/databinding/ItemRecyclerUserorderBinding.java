/*
 * Binds the views of the item_recycler_userorder layout to typed fields. The inflate overloads
 * create the view tree and call bind. bind resolves ten children by ID in a fixed order, throws on
 * the first absent one, and otherwise hands them, with the root, to the private constructor. The
 * root must be a LinearLayout; it is stored as rootView, which getRoot returns, and again as
 * itemBg.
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
 * A view binding class for the layout file R.layout.item_recycler_userorder.
 */
@SuppressWarnings("unused")
public final class ItemRecyclerUserorderBinding implements ViewBinding {
  /**
   * Top of the inflated item; bind casts it to LinearLayout twice, once for itemBg and once for
   * this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID bt_order_cancel.
   */
  @NonNull
  public final Button btOrderCancel;

  /**
   * The view with ID bt_order_checkout.
   */
  @NonNull
  public final Button btOrderCheckout;

  /**
   * The view with ID bt_order_details.
   */
  @NonNull
  public final Button btOrderDetails;

  /**
   * The view with ID card_view.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Resolved from the ID info_container, so the layout must declare a view with that ID.
   */
  @NonNull
  public final LinearLayout infoContainer;

  /**
   * Same object as rootView; it is never looked up by ID, so it cannot be the cause of a
   * missing-view exception.
   */
  @NonNull
  public final LinearLayout itemBg;

  /**
   * The view with ID tv_creation.
   */
  @NonNull
  public final TextView tvCreation;

  /**
   * The view with ID tv_name.
   */
  @NonNull
  public final TextView tvName;

  /**
   * The view with ID tv_order_no.
   */
  @NonNull
  public final TextView tvOrderNo;

  /**
   * The view with ID tv_price.
   */
  @NonNull
  public final TextView tvPrice;

  /**
   * The view with ID tv_status.
   */
  @NonNull
  public final TextView tvStatus;

  /**
   * Private: bind is the only caller and passes every view after checking it against null.
   */
  private ItemRecyclerUserorderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btOrderCancel, @NonNull Button btOrderCheckout,
      @NonNull Button btOrderDetails, @NonNull CardView cardView,
      @NonNull LinearLayout infoContainer, @NonNull LinearLayout itemBg,
      @NonNull TextView tvCreation, @NonNull TextView tvName, @NonNull TextView tvOrderNo,
      @NonNull TextView tvPrice, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btOrderCancel = btOrderCancel;
    this.btOrderCheckout = btOrderCheckout;
    this.btOrderDetails = btOrderDetails;
    this.cardView = cardView;
    this.infoContainer = infoContainer;
    this.itemBg = itemBg;
    this.tvCreation = tvCreation;
    this.tvName = tvName;
    this.tvOrderNo = tvOrderNo;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerUserorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerUserorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attaching, LayoutInflater returns the parent instead of the new view. Inflating with
    // false and calling addView afterwards lets bind receive the item root either way. This path
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_userorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerUserorderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.bt_order_cancel;
      // Each lookup sets id first, so a break leaves the ID of the view that failed; e.g. with
      // bt_order_details and tv_price both missing, only bt_order_details is reported.
      Button btOrderCancel = ViewBindings.findChildViewById(rootView, id);
      if (btOrderCancel == null) {
        break missingId;
      }

      id = R.id.bt_order_checkout;
      Button btOrderCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btOrderCheckout == null) {
        break missingId;
      }

      id = R.id.bt_order_details;
      Button btOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (btOrderDetails == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // The cast throws a ClassCastException rather than breaking out if the root is not a
      // LinearLayout.
      LinearLayout itemBg = (LinearLayout) rootView;

      id = R.id.tv_creation;
      TextView tvCreation = ViewBindings.findChildViewById(rootView, id);
      if (tvCreation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemRecyclerUserorderBinding((LinearLayout) rootView, btOrderCancel,
          btOrderCheckout, btOrderDetails, cardView, infoContainer, itemBg, tvCreation, tvName,
          tvOrderNo, tvPrice, tvStatus);
    }
    // getResourceName gives the package-qualified name of id, which the NullPointerException
    // message carries to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
