/*
 * Binds a pin header row: bind looks up the collapse icon, divider, pin icon and title under a
 * ConstraintLayout root, in that order, and stops at the first absent ID with a
 * NullPointerException naming it. Only when all four are found does it cast the root and build the
 * holder, whose fields never change afterward.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.post.presentation.R;

public final class ItemGroupFeedPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collapseIcon;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final TextView title;

  private ItemGroupFeedPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collapseIcon, @NonNull View divider, @NonNull ImageView pinIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.collapseIcon = collapseIcon;
    this.divider = divider;
    this.pinIcon = pinIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupFeedPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collapseIcon;
      ImageView collapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The layout ID is pin_icon, while the field is the camelCase pinIcon.
      id = R.id.pin_icon;
      ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemGroupFeedPinBinding((ConstraintLayout) rootView, collapseIcon, divider,
          pinIcon, title);
    }
    // id still holds the ID whose lookup failed; for example, it is R.id.divider when the collapse
    // icon was found but the divider was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
