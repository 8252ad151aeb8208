/*
 * Gives typed, ready-made references to the seven views of the activity_forgotpw layout. Both
 * inflate overloads create the view tree and hand it to bind, which looks every view up by ID
 * under the root and either returns a new instance or throws naming the first ID it could not
 * find. An instance is only built after every lookup succeeds, so each public field is non-null
 * and all of them belong to the one tree returned by getRoot.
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
 * A view binding class for the layout file R.layout.activity_forgotpw.
 */
public final class ActivityForgotpwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetpassword;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etEmailcode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordSure;

  @NonNull
  public final TextView tvLogin;

  private ActivityForgotpwBinding(@NonNull LinearLayout rootView, @NonNull Button btnResetpassword,
      @NonNull Button btnSend, @NonNull EditText etEmail, @NonNull EditText etEmailcode,
      @NonNull EditText etPassword, @NonNull EditText etPasswordSure, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.btnResetpassword = btnResetpassword;
    this.btnSend = btnSend;
    this.etEmail = etEmail;
    this.etEmailcode = etEmailcode;
    this.etPassword = etPassword;
    this.etPasswordSure = etPasswordSure;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotpwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotpwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot set it would return the parent
    // instead of the layout's root, and bind would then search the wrong view. Adding the root
    // with addView afterwards keeps the right return value while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_forgotpw, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotpwBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btn_resetpassword;
      Button btnResetpassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetpassword == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // The et_email, et_password, et_passwordSure and tv_login IDs also occur in the register
      // layout; the search starts at rootView, so only this tree's views can match.
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_emailcode;
      EditText etEmailcode = ViewBindings.findChildViewById(rootView, id);
      if (etEmailcode == null) {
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

      return new ActivityForgotpwBinding((LinearLayout) rootView, btnResetpassword, btnSend,
          etEmail, etEmailcode, etPassword, etPasswordSure, tvLogin);
    }
    // Reached only through a break. For a missing send button the message ends in the full
    // resource name, such as "<package>:id/btn_send".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
