/*
 * Binds R.layout.activity_delaccount: a LinearLayout root holding one Button, two EditText views
 * and one TextView. Callers go through inflate or call bind directly. bind checks the four ids in
 * a fixed order. It either returns a binding with every field set, or throws a
 * NullPointerException that names the first id it could not find.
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

public final class ActivityDelaccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDel;

  /**
   * etEmail and etPassword are two distinct EditText views under different ids, and bind fails if
   * either one is absent.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvLogin;

  private ActivityDelaccountBinding(@NonNull LinearLayout rootView, @NonNull Button btnDel,
      @NonNull EditText etEmail, @NonNull EditText etPassword, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDelaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDelaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delaccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDelaccountBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so a layout missing both btn_del and et_email reports btn_del in the
      // exception.
      id = R.id.btn_del;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // All four children have been found by this point; the cast still requires the root to be a
      // LinearLayout.
      return new ActivityDelaccountBinding((LinearLayout) rootView, btnDel, etEmail, etPassword,
          tvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
