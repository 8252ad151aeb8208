/*
 * Binds one log row, a LinearLayout root holding a single AppCompatTextView for the log text.
 * inflate builds the row and bind finds the text view, throwing if the layout lacks it.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

public final class ItemRecyclerLogcatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView logContent;

  /**
   * Private; bind creates it once logContent is found.
   */
  private ItemRecyclerLogcatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView logContent) {
    this.rootView = rootView;
    this.logContent = logContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerLogcatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerLogcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach during inflation; parent only shapes layout params, and attaching follows only on
    // request.
    View root = inflater.inflate(R.layout.item_recycler_logcat, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerLogcatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A view with this id that is not an AppCompatTextView fails here with ClassCastException.
      AppCompatTextView logContent = ViewBindings.findChildViewById(rootView, R.id.log_content);
      if (logContent == null) {
        id = R.id.log_content;
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ItemRecyclerLogcatBinding((LinearLayout) rootView, logContent);
    }
    // The message then carries a name such as com.hy2.shandian:id/log_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
