/*
 * Holds the binding for activity_register: the register button, the user-terms checkbox and text,
 * four text fields and the login link, plus the LinearLayout root. bind checks the eight child IDs
 * in declaration order and builds the instance only if all are present. Otherwise it throws with
 * the name of the first one missing, so callers never see a partly filled binding.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

/**
 * A view binding class for the layout file R.layout.activity_register.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  /**
   * Typed as CheckBox, so its checked state can be read directly without a cast.
   */
  @NonNull
  public final CheckBox cbUserterms;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordSure;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUserterms;

  /**
   * Argument order matches the lookup order in bind; every call site is in that one method.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull CheckBox cbUserterms, @NonNull EditText etEmail, @NonNull EditText etInviteCode,
      @NonNull EditText etPassword, @NonNull EditText etPasswordSure, @NonNull TextView tvLogin,
      @NonNull TextView tvUserterms) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cbUserterms = cbUserterms;
    this.etEmail = etEmail;
    this.etInviteCode = etInviteCode;
    this.etPassword = etPassword;
    this.etPasswordSure = etPasswordSure;
    this.tvLogin = tvLogin;
    this.tvUserterms = tvUserterms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because attaching through LayoutInflater would make it return
    // parent, and bind must see the register layout's own root.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // attachToParent true with a null parent ends in a call on null; pass a parent whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_userterms;
      CheckBox cbUserterms = ViewBindings.findChildViewById(rootView, id);
      if (cbUserterms == null) {
        break missingId;
      }

      // R.id.et_email, et_password, et_passwordSure and tv_login are the same constants the
      // forgot-password binding uses. Searching only beneath rootView keeps each binding to its
      // own views.
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_invite_code;
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_passwordSure;
      EditText etPasswordSure = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordSure == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_userterms;
      TextView tvUserterms = ViewBindings.findChildViewById(rootView, id);
      if (tvUserterms == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, cbUserterms, etEmail,
          etInviteCode, etPassword, etPasswordSure, tvLogin, tvUserterms);
    }
    // Only the break paths arrive here, with id left at the failing lookup. For example, a layout
    // lacking the invite-code field reports et_invite_code's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
