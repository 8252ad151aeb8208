/*
 * Binds R.layout.activity_device_login, whose root is a ConstraintLayout, and exposes one
 * ImageView and one TextView. inflate creates the tree and hands it to bind. bind looks up both
 * ids and throws a NullPointerException with the resource name of whichever is missing first.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

public final class ActivityDeviceLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lvPassStr;

  private ActivityDeviceLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView lvPassStr) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.lvPassStr = lvPassStr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLoginBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // These resource ids are camelCase names, so they must be referenced exactly as
      // R.id.imageView and R.id.lvPassStr.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lvPassStr;
      TextView lvPassStr = ViewBindings.findChildViewById(rootView, id);
      if (lvPassStr == null) {
        break missingId;
      }

      // Both children were found at this point; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityDeviceLoginBinding((ConstraintLayout) rootView, imageView, lvPassStr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
