/*
 * Exposes the filter image and notification count of a notification view as typed fields that are
 * bound once. bind finds both children under the given root and throws a NullPointerException
 * naming the first missing id. Otherwise it wraps the root, which must be a ConstraintLayout,
 * together with the two views. It uses the same two ids as MealPlanningEditLayoutBinding but does
 * not expose the root as a separate field.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class NotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final TextView notificationCount;

  private NotificationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterImage, @NonNull TextView notificationCount) {
    this.rootView = rootView;
    this.filterImage = filterImage;
    this.notificationCount = notificationCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the error after the block names the view that was not
    // found, either filterImage or notificationCount.
    missingId: {
      id = R.id.filterImage;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.notificationCount;
      TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      return new NotificationLayoutBinding((ConstraintLayout) rootView, filterImage,
          notificationCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
