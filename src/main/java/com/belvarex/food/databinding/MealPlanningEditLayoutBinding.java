/*
 * Wraps an already inflated meal-planning edit view and looks up its filter image and notification
 * count children once, so callers can reach them as typed fields. bind is the only way to build an
 * instance. It checks each required child in turn and fails at the first one absent, naming it by
 * its resource name. The root view also serves as the mealPlanningEdit field, so that field and
 * getRoot return the same object.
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

public final class MealPlanningEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final ConstraintLayout mealPlanningEdit;

  @NonNull
  public final TextView notificationCount;

  private MealPlanningEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterImage, @NonNull ConstraintLayout mealPlanningEdit,
      @NonNull TextView notificationCount) {
    this.rootView = rootView;
    this.filterImage = filterImage;
    this.mealPlanningEdit = mealPlanningEdit;
    this.notificationCount = notificationCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPlanningEditLayoutBinding bind(@NonNull View rootView) {
    // id holds the lookup tried last, so after a break it names the missing view for the error
    // message.
    int id;
    missingId: {
      id = R.id.filterImage;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout mealPlanningEdit = (ConstraintLayout) rootView;

      id = R.id.notificationCount;
      TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      return new MealPlanningEditLayoutBinding((ConstraintLayout) rootView, filterImage,
          mealPlanningEdit, notificationCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
