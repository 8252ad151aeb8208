/*
 * Wraps the view_base_ad layout: a FrameLayout root holding an ImageView and an ExoPlayer
 * StyledPlayerView. inflate creates the views, then bind finds both children and builds the
 * instance. Both children are required, so an instance always carries both, whichever of them a
 * caller actually shows. A layout lacking either one makes bind throw, naming the missing ID.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.hy2.shandian.R;

/**
 * A view binding class for the layout file R.layout.view_base_ad.
 */
public final class ViewBaseAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StyledPlayerView playerView;

  /**
   * Private, so every instance comes from bind with both the image and the player view present.
   */
  private ViewBaseAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, addView below does
    // it, and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_base_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaseAdBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The image is looked up before the player. If both are missing, the exception names
      // imageView; if only the player is missing, id has moved on to R.id.playerView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new ViewBaseAdBinding((FrameLayout) rootView, imageView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
