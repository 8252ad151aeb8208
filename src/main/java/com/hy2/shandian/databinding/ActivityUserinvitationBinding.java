/*
 * Binds activity_userinvitation, exposing its LinearLayout root and one nested LinearLayout,
 * layoutCommisson, found by ID beneath it. bind throws if that child is missing.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

/**
 * A view binding class for the layout file R.layout.activity_userinvitation.
 */
public final class ActivityUserinvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, the same class as the root, but it is a separate view looked up under
   * the root, not the root itself.
   */
  @NonNull
  public final LinearLayout layoutCommisson;

  private ActivityUserinvitationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCommisson) {
    this.rootView = rootView;
    this.layoutCommisson = layoutCommisson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so bind receives the activity_userinvitation root even when
    // parent is non-null.
    View root = inflater.inflate(R.layout.activity_userinvitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinvitationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.layout_commisson;
      // Only one lookup, so any failure of bind reports layout_commisson.
      LinearLayout layoutCommisson = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommisson == null) {
        break missingId;
      }

      return new ActivityUserinvitationBinding((LinearLayout) rootView, layoutCommisson);
    }
    // The name comes from the root's resources and has the full form, such as
    // "<package>:id/layout_commisson".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
