/*
 * Collects the seven views of the activity_login layout (two buttons, two text fields and three
 * text views) into one object. inflate builds the tree and passes its root to bind. bind searches
 * for each ID in a fixed order, from cancelBtn to tv_del, and stops at the first one that is
 * absent. Only when all seven are found does it cast the root to LinearLayout and construct the
 * instance, so no field is ever null.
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

/**
 * A view binding class for the layout file R.layout.activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView forgetpasswordTextView;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView registerTextView;

  @NonNull
  public final TextView tvDel;

  /**
   * Only bind calls this constructor, after every argument has been found, which is what lets the
   * fields be declared non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull EditText emailEdit, @NonNull TextView forgetpasswordTextView,
      @NonNull Button loginBtn, @NonNull EditText passwordEdit, @NonNull TextView registerTextView,
      @NonNull TextView tvDel) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.emailEdit = emailEdit;
    this.forgetpasswordTextView = forgetpasswordTextView;
    this.loginBtn = loginBtn;
    this.passwordEdit = passwordEdit;
    this.registerTextView = registerTextView;
    this.tvDel = tvDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater creates no layout params for the root, so its layout_
   * attributes have nothing to resolve against.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the value handed to bind is the layout's own root and not
    // parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      // findChildViewById returns the view typed as the variable it is assigned to. An ID that
      // exists but belongs to another widget type fails here with a ClassCastException, not with
      // the missing-view error below.
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.forgetpasswordTextView;
      TextView forgetpasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgetpasswordTextView == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.registerTextView;
      TextView registerTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerTextView == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, cancelBtn, emailEdit,
          forgetpasswordTextView, loginBtn, passwordEdit, registerTextView, tvDel);
    }
    // The order of the checks decides which ID is reported when several are missing: with both
    // loginBtn and tv_del gone, the message names loginBtn's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
