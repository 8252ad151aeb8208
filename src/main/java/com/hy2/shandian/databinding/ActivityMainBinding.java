/*
 * Binds the activity_main layout, whose root is a DrawerLayout; under it bind finds the toolbar,
 * start button, flag and selection images, server title, coupon text, notice flipper, AdBannerView
 * and navigation view. That makes nine lookups by ID, and the tenth public reference,
 * drawerLayout, is the root itself. If any lookup fails, bind throws instead of returning, so
 * every field of a returned instance is non-null.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.hy2.shandian.R;
import com.hy2.shandian.ui.widget.AdBannerView;

/**
 * A view binding class for the layout file R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as the public drawerLayout field. getRoot returns it typed as DrawerLayout, so
   * callers can use drawer methods without a cast.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AdBannerView adBanner;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imFlag;

  @NonNull
  public final ImageView imSelect;

  @NonNull
  public final TextView lvServerTitle;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final ViewFlipper vfNoticeScroll;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AdBannerView adBanner,
      @NonNull Button btnStart, @NonNull DrawerLayout drawerLayout, @NonNull ImageView imFlag,
      @NonNull ImageView imSelect, @NonNull TextView lvServerTitle, @NonNull NavigationView navView,
      @NonNull Toolbar toolbar, @NonNull TextView tvCoupon, @NonNull ViewFlipper vfNoticeScroll) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.btnStart = btnStart;
    this.drawerLayout = drawerLayout;
    this.imFlag = imFlag;
    this.imSelect = imSelect;
    this.lvServerTitle = lvServerTitle;
    this.navView = navView;
    this.toolbar = toolbar;
    this.tvCoupon = tvCoupon;
    this.vfNoticeScroll = vfNoticeScroll;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand means bind always receives the DrawerLayout root, never
    // the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.adBanner;
      // The lookup asks for an AdBannerView. If the view with this ID is of another class, the
      // assignment throws ClassCastException rather than reaching the missing-view branch.
      AdBannerView adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // The drawer is the root view itself, so it is cast rather than searched for. No ID is
      // assigned or checked at this step, and it cannot trigger the missing-view branch.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.im_flag;
      ImageView imFlag = ViewBindings.findChildViewById(rootView, id);
      if (imFlag == null) {
        break missingId;
      }

      id = R.id.im_select;
      ImageView imSelect = ViewBindings.findChildViewById(rootView, id);
      if (imSelect == null) {
        break missingId;
      }

      id = R.id.lv_server_title;
      TextView lvServerTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvServerTitle == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.vf_notice_scroll;
      ViewFlipper vfNoticeScroll = ViewBindings.findChildViewById(rootView, id);
      if (vfNoticeScroll == null) {
        break missingId;
      }

      // The root is cast once above for drawerLayout and again here for rootView, so both fields
      // refer to the same object.
      return new ActivityMainBinding((DrawerLayout) rootView, adBanner, btnStart, drawerLayout,
          imFlag, imSelect, lvServerTitle, navView, toolbar, tvCoupon, vfNoticeScroll);
    }
    // For example, a layout without the coupon text ends here with id equal to R.id.tv_coupon, and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
