/*
 * Binds activity_userinfo: two buttons, two password fields and six text views under a
 * LinearLayout root. bind looks up the ten child IDs in field order and, on success, passes them
 * to the private constructor. Any absent view makes it throw with that view's resource name
 * instead. Every field of a returned instance is therefore non-null and tied to the tree that
 * getRoot returns.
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
 * A view binding class for the layout file R.layout.activity_userinfo.
 */
public final class ActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSwitchUser;

  @NonNull
  public final EditText etNewpassword;

  @NonNull
  public final EditText etPasswordSure;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDeviceLimit;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final TextView tvSubTime;

  @NonNull
  public final TextView tvSubTolal;

  @NonNull
  public final TextView tvSubUd;

  /**
   * Eleven arguments in the same order as the fields; only bind calls it, after all ten lookups
   * have succeeded.
   */
  private ActivityUserinfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull Button btnSwitchUser, @NonNull EditText etNewpassword,
      @NonNull EditText etPasswordSure, @NonNull TextView tvBalance,
      @NonNull TextView tvDeviceLimit, @NonNull TextView tvSubName, @NonNull TextView tvSubTime,
      @NonNull TextView tvSubTolal, @NonNull TextView tvSubUd) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSwitchUser = btnSwitchUser;
    this.etNewpassword = etNewpassword;
    this.etPasswordSure = etPasswordSure;
    this.tvBalance = tvBalance;
    this.tvDeviceLimit = tvDeviceLimit;
    this.tvSubName = tvSubName;
    this.tvSubTime = tvSubTime;
    this.tvSubTolal = tvSubTolal;
    this.tvSubUd = tvSubUd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind gets the inflated LinearLayout rather than
    // parent, which LayoutInflater would return if attachToRoot were true.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    // Requires a non-null parent; with a null one and true here, addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btn_save;
      // Each lookup is typed. A view with this ID that is not a Button fails with
      // ClassCastException at this assignment, before the null check.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_switch_user;
      Button btnSwitchUser = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchUser == null) {
        break missingId;
      }

      id = R.id.et_newpassword;
      EditText etNewpassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewpassword == null) {
        break missingId;
      }

      // The forgot-password and register layouts also use et_passwordSure. The search is confined
      // to rootView, so this returns this layout's own view.
      id = R.id.et_passwordSure;
      EditText etPasswordSure = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordSure == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_device_limit;
      TextView tvDeviceLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLimit == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.tv_sub_time;
      TextView tvSubTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTime == null) {
        break missingId;
      }

      id = R.id.tv_sub_tolal;
      TextView tvSubTolal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTolal == null) {
        break missingId;
      }

      id = R.id.tv_sub_ud;
      TextView tvSubUd = ViewBindings.findChildViewById(rootView, id);
      if (tvSubUd == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all ten views are found, so a wrong root
      // type surfaces as ClassCastException, not as a missing-view error.
      return new ActivityUserinfoBinding((LinearLayout) rootView, btnSave, btnSwitchUser,
          etNewpassword, etPasswordSure, tvBalance, tvDeviceLimit, tvSubName, tvSubTime, tvSubTolal,
          tvSubUd);
    }
    // id still holds the ID of the failed lookup. If tv_balance and tv_sub_ud are both gone,
    // tv_balance is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
