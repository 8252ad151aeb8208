/*
 * Wraps the dialog_agree layout so callers reach its views as typed fields. inflate builds the
 * view tree and hands it to bind. bind looks up the single required TextView and stores it, with
 * the root, in a new instance. A missing child fails inside bind with its resource name, not later
 * as a null field.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

/**
 * A view binding class for the layout file R.layout.dialog_agree.
 */
public final class DialogAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeluser;

  /**
   * Private, so instances come only from bind after every required child has been found.
   */
  private DialogAgreeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeluser) {
    this.rootView = rootView;
    this.tvDeluser = tvDeluser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params without attaching. Attaching
    // happens below, where attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.tv_deluser;
      TextView tvDeluser = ViewBindings.findChildViewById(rootView, id);
      if (tvDeluser == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogAgreeBinding((LinearLayout) rootView, tvDeluser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
