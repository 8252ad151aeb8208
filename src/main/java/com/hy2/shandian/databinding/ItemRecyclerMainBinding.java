/*
 * Binds the main list row: a LinearLayout root, which also serves as itemBg, holding a card view,
 * a flag image, an info container, a check box and a name text. inflate builds the row and bind
 * resolves the five children in a fixed order, taking itemBg from the root by cast between them;
 * the first child not found ends bind with an exception, so a returned holder has every view set.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

public final class ItemRecyclerMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imFlag;

  @NonNull
  public final LinearLayout infoContainer;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final LinearLayout itemBg;

  @NonNull
  public final CheckBox lvCheckbox;

  @NonNull
  public final TextView tvName;

  /**
   * Private; only bind calls it, with every argument already resolved.
   */
  private ItemRecyclerMainBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imFlag, @NonNull LinearLayout infoContainer,
      @NonNull LinearLayout itemBg, @NonNull CheckBox lvCheckbox,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imFlag = imFlag;
    this.infoContainer = infoContainer;
    this.itemBg = itemBg;
    this.lvCheckbox = lvCheckbox;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, if given, only informs layout params until the optional addView.
    View root = inflater.inflate(R.layout.item_recycler_main, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // First in the order, so if several views are absent the exception names card_view.
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView == null) {
        id = R.id.card_view;
        break missingId;
      }

      ImageView imFlag = ViewBindings.findChildViewById(rootView, R.id.im_flag);
      if (imFlag == null) {
        id = R.id.im_flag;
        break missingId;
      }

      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, R.id.info_container);
      if (infoContainer == null) {
        id = R.id.info_container;
        break missingId;
      }

      // The root itself rather than a child, hence a cast instead of a lookup; it can only be of
      // the wrong type, never missing.
      LinearLayout itemBg = (LinearLayout) rootView;

      CheckBox lvCheckbox = ViewBindings.findChildViewById(rootView, R.id.lv_checkbox);
      if (lvCheckbox == null) {
        id = R.id.lv_checkbox;
        break missingId;
      }

      // Reached only when the other four children exist, so a layout lacking only tv_name fails
      // with com.hy2.shandian:id/tv_name.
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      return new ItemRecyclerMainBinding((LinearLayout) rootView, cardView, imFlag, infoContainer,
          itemBg, lvCheckbox, tvName);
    }
    // Turns the int id from the failed step into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
