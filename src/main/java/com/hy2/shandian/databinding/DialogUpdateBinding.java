/*
 * Holds typed references to the update dialog layout: a ConstraintLayout root and its one progress
 * bar. Both inflate overloads end in bind, which finds the progress bar or throws, so a returned
 * instance never carries a null view.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressUpdate;

  /**
   * Private, so instances come only from bind, after its lookup has succeeded.
   */
  private DialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressUpdate) {
    this.rootView = rootView;
    this.progressUpdate = progressUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent can shape layout params; attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ProgressBar progressUpdate = ViewBindings.findChildViewById(rootView, R.id.progress_update);
      if (progressUpdate == null) {
        id = R.id.progress_update;
        break missingId;
      }

      // Throws ClassCastException if the root is some other view type.
      return new DialogUpdateBinding((ConstraintLayout) rootView, progressUpdate);
    }
    // Turns the int id into a full name such as com.hy2.shandian:id/progress_update for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
