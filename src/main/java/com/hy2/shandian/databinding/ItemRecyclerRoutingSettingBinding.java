/*
 * Binds the views of the item_recycler_routing_setting layout to typed fields. Both inflate
 * overloads build the view tree and defer to bind. bind resolves each required child by ID in a
 * fixed order, throws as soon as one is absent, and otherwise hands all of them to the private
 * constructor. The root is cast to LinearLayout and kept both as rootView for getRoot and as
 * itemBg; every other field, infoContainer included, comes from a child lookup.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

/**
 * A view binding class for the layout file R.layout.item_recycler_routing_setting.
 */
@SuppressWarnings("unused")
public final class ItemRecyclerRoutingSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; because bind casts to LinearLayout, the layout's top view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID chk_enable.
   */
  @NonNull
  public final SwitchCompat chkEnable;

  /**
   * The view with ID domainIp.
   */
  @NonNull
  public final TextView domainIp;

  /**
   * The view with ID img_locked.
   */
  @NonNull
  public final ImageView imgLocked;

  /**
   * Found under the ID info_container, the one child here whose field carries no ID note; a layout
   * without it makes bind throw.
   */
  @NonNull
  public final LinearLayout infoContainer;

  /**
   * Points to the root view, not a child, so it exists whenever bind gets past its cast.
   */
  @NonNull
  public final LinearLayout itemBg;

  /**
   * The view with ID item_cardview.
   */
  @NonNull
  public final CardView itemCardview;

  /**
   * The view with ID layout_edit.
   */
  @NonNull
  public final LinearLayout layoutEdit;

  /**
   * The view with ID outboundTag.
   */
  @NonNull
  public final TextView outboundTag;

  /**
   * The view with ID remarks.
   */
  @NonNull
  public final TextView remarks;

  private ItemRecyclerRoutingSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat chkEnable, @NonNull TextView domainIp, @NonNull ImageView imgLocked,
      @NonNull LinearLayout infoContainer, @NonNull LinearLayout itemBg,
      @NonNull CardView itemCardview, @NonNull LinearLayout layoutEdit,
      @NonNull TextView outboundTag, @NonNull TextView remarks) {
    this.rootView = rootView;
    this.chkEnable = chkEnable;
    this.domainIp = domainIp;
    this.imgLocked = imgLocked;
    this.infoContainer = infoContainer;
    this.itemBg = itemBg;
    this.itemCardview = itemCardview;
    this.layoutEdit = layoutEdit;
    this.outboundTag = outboundTag;
    this.remarks = remarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerRoutingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached root with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerRoutingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand through addView after inflation; with attachToParent true,
    // a null parent makes that call throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_recycler_routing_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerRoutingSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.chk_enable;
      SwitchCompat chkEnable = ViewBindings.findChildViewById(rootView, id);
      if (chkEnable == null) {
        break missingId;
      }

      id = R.id.domainIp;
      TextView domainIp = ViewBindings.findChildViewById(rootView, id);
      if (domainIp == null) {
        break missingId;
      }

      id = R.id.img_locked;
      ImageView imgLocked = ViewBindings.findChildViewById(rootView, id);
      if (imgLocked == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // Taken from rootView itself, and id is not changed here, so a failure further down still
      // reports the child that was being sought.
      LinearLayout itemBg = (LinearLayout) rootView;

      id = R.id.item_cardview;
      CardView itemCardview = ViewBindings.findChildViewById(rootView, id);
      if (itemCardview == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.outboundTag;
      TextView outboundTag = ViewBindings.findChildViewById(rootView, id);
      if (outboundTag == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is cast a second time for the
      // rootView argument.
      return new ItemRecyclerRoutingSettingBinding((LinearLayout) rootView, chkEnable, domainIp,
          imgLocked, infoContainer, itemBg, itemCardview, layoutEdit, outboundTag, remarks);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.img_locked when that
    // image is absent, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
