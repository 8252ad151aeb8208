/*
 * The ad item layout's root is itself a BaseAdView, exposed twice: as the root and as baseAdView.
 * No child lookup happens, so bind only null-checks and casts.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hy2.shandian.R;
import com.hy2.shandian.ui.widget.BaseAdView;

public final class ItemAdBinding implements ViewBinding {
  @NonNull
  private final BaseAdView rootView;

  /**
   * Same object as rootView, from the one cast in bind.
   */
  @NonNull
  public final BaseAdView baseAdView;

  private ItemAdBinding(@NonNull BaseAdView rootView, @NonNull BaseAdView baseAdView) {
    this.rootView = rootView;
    this.baseAdView = baseAdView;
  }

  @Override
  @NonNull
  public BaseAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately below, only when asked.
    View root = inflater.inflate(R.layout.item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would end up in the
    // holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a BaseAdView.
    BaseAdView baseAdView = (BaseAdView) rootView;

    return new ItemAdBinding((BaseAdView) rootView, baseAdView);
  }
}
