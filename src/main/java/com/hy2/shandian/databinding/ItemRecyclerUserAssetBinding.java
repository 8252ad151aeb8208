/*
 * Binds the four child views of the item_recycler_user_asset layout, which has a LinearLayout
 * root, to typed fields. The inflate overloads create the view tree and hand its root to bind.
 * bind finds each child by ID in turn and either throws on the first one missing or passes all
 * four to the private constructor.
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
 * A view binding class for the layout file R.layout.item_recycler_user_asset.
 */
@SuppressWarnings("unused")
public final class ItemRecyclerUserAssetBinding implements ViewBinding {
  /**
   * The only field holding the root; no public field exposes it, so callers reach it through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID asset_name.
   */
  @NonNull
  public final TextView assetName;

  /**
   * The view with ID asset_properties.
   */
  @NonNull
  public final TextView assetProperties;

  /**
   * The view with ID layout_edit.
   */
  @NonNull
  public final LinearLayout layoutEdit;

  /**
   * The view with ID layout_remove.
   */
  @NonNull
  public final LinearLayout layoutRemove;

  private ItemRecyclerUserAssetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assetName, @NonNull TextView assetProperties,
      @NonNull LinearLayout layoutEdit, @NonNull LinearLayout layoutRemove) {
    this.rootView = rootView;
    this.assetName = assetName;
    this.assetProperties = assetProperties;
    this.layoutEdit = layoutEdit;
    this.layoutRemove = layoutRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerUserAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root whose layout params were not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerUserAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by the addView below rather than by the inflater; calling with
    // attachToParent true and a null parent throws there.
    View root = inflater.inflate(R.layout.item_recycler_user_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerUserAssetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.asset_name;
      // Lookups run in field order, so when several children are missing only the first one is
      // named, here asset_name before the others.
      TextView assetName = ViewBindings.findChildViewById(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      id = R.id.asset_properties;
      TextView assetProperties = ViewBindings.findChildViewById(rootView, id);
      if (assetProperties == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_remove;
      LinearLayout layoutRemove = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemove == null) {
        break missingId;
      }

      return new ItemRecyclerUserAssetBinding((LinearLayout) rootView, assetName, assetProperties,
          layoutEdit, layoutRemove);
    }
    // Only reached through a break, with id set to the lookup that failed; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
