/*
 * Binds the activity_user_asset_url layout, holding a ScrollView root with two EditText fields
 * that bind looks up in the order et_remarks, then et_url.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

/**
 * @noinspection unused
 */
public final class ActivityUserAssetUrlBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * ActivitySubEditBinding uses the same ids, but each binding looks them up only under its own
   * root, so the two do not interfere.
   */
  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etUrl;

  private ActivityUserAssetUrlBinding(@NonNull ScrollView rootView, @NonNull EditText etRemarks,
      @NonNull EditText etUrl) {
    this.rootView = rootView;
    this.etRemarks = etRemarks;
    this.etUrl = etUrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAssetUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAssetUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_asset_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAssetUrlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_remarks;
      @Nullable EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_url;
      @Nullable EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ScrollView.
      return new ActivityUserAssetUrlBinding((ScrollView) rootView, etRemarks, etUrl);
    }
    // Example: if only et_url is missing, the et_remarks view found above is discarded and the
    // message names et_url.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
