/*
 * Binds the activity_sub_edit layout, holding its ScrollView root, two SwitchCompat toggles and
 * five EditText fields. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up the seven views in field order and stops at the first one it cannot find. Callers read and
 * write the form through these public final fields, and the binding keeps no other state.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

/**
 * @noinspection unused
 */
public final class ActivitySubEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This field and chkEnable are both SwitchCompat and sit next to each other in the constructor,
   * so their order there must match bind's call.
   */
  @NonNull
  public final SwitchCompat autoUpdateCheck;

  @NonNull
  public final SwitchCompat chkEnable;

  @NonNull
  public final EditText etFilter;

  @NonNull
  public final EditText etNextProfile;

  @NonNull
  public final EditText etPreProfile;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etUrl;

  private ActivitySubEditBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat autoUpdateCheck, @NonNull SwitchCompat chkEnable,
      @NonNull EditText etFilter, @NonNull EditText etNextProfile, @NonNull EditText etPreProfile,
      @NonNull EditText etRemarks, @NonNull EditText etUrl) {
    this.rootView = rootView;
    this.autoUpdateCheck = autoUpdateCheck;
    this.chkEnable = chkEnable;
    this.etFilter = etFilter;
    this.etNextProfile = etNextProfile;
    this.etPreProfile = etPreProfile;
    this.etRemarks = etRemarks;
    this.etUrl = etUrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so no parent layout params are
    // applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the addView call below applies the flag, so bind receives the
    // same kind of root either way.
    View root = inflater.inflate(R.layout.activity_sub_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The switches are checked first, so if auto_update_check is absent the method fails before
      // any EditText is looked up.
      id = R.id.auto_update_check;
      // findChildViewById takes its type from this variable, so a view with this id of another
      // class fails with ClassCastException instead of returning null.
      @Nullable SwitchCompat autoUpdateCheck = ViewBindings.findChildViewById(rootView, id);
      if (autoUpdateCheck == null) {
        break missingId;
      }

      id = R.id.chk_enable;
      @Nullable SwitchCompat chkEnable = ViewBindings.findChildViewById(rootView, id);
      if (chkEnable == null) {
        break missingId;
      }

      id = R.id.et_filter;
      @Nullable EditText etFilter = ViewBindings.findChildViewById(rootView, id);
      if (etFilter == null) {
        break missingId;
      }

      id = R.id.et_next_profile;
      @Nullable EditText etNextProfile = ViewBindings.findChildViewById(rootView, id);
      if (etNextProfile == null) {
        break missingId;
      }

      id = R.id.et_pre_profile;
      @Nullable EditText etPreProfile = ViewBindings.findChildViewById(rootView, id);
      if (etPreProfile == null) {
        break missingId;
      }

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

      // The arguments follow the constructor's order; swapping the two SwitchCompat arguments
      // would still compile but bind the wrong toggles.
      return new ActivitySubEditBinding((ScrollView) rootView, autoUpdateCheck, chkEnable, etFilter,
          etNextProfile, etPreProfile, etRemarks, etUrl);
    }
    // Example: with et_remarks missing, id still holds R.id.et_remarks from the step that failed,
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
