/*
 * Holds typed references to the three children of a meal-planning generic error view: the message
 * text, the icon and the retry button. bind looks up each one by id in a fixed order inside a
 * labelled block. The first lookup that returns null breaks out, and the resource name of that id
 * becomes the NullPointerException message. Once built, the object only hands out these references
 * and the root through getRoot, and adds no behaviour of its own.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class MealPlanningGenericErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mealPlanningGenericErrorCopy;

  @NonNull
  public final AppCompatImageView mealPlanningGenericErrorIcon;

  @NonNull
  public final Button mealPlanningGenericErrorRetryButton;

  private MealPlanningGenericErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mealPlanningGenericErrorCopy,
      @NonNull AppCompatImageView mealPlanningGenericErrorIcon,
      @NonNull Button mealPlanningGenericErrorRetryButton) {
    this.rootView = rootView;
    this.mealPlanningGenericErrorCopy = mealPlanningGenericErrorCopy;
    this.mealPlanningGenericErrorIcon = mealPlanningGenericErrorIcon;
    this.mealPlanningGenericErrorRetryButton = mealPlanningGenericErrorRetryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPlanningGenericErrorBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so when the block is left early it still identifies the
    // id that failed; for example, a missing icon leaves id at
    // R.id.meal_planning_generic_error_icon.
    int id;
    missingId: {
      id = R.id.meal_planning_generic_error_copy;
      TextView mealPlanningGenericErrorCopy = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanningGenericErrorCopy == null) {
        break missingId;
      }

      id = R.id.meal_planning_generic_error_icon;
      AppCompatImageView mealPlanningGenericErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanningGenericErrorIcon == null) {
        break missingId;
      }

      id = R.id.meal_planning_generic_error_retry_button;
      Button mealPlanningGenericErrorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanningGenericErrorRetryButton == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded, and the root cast assumes the bound
      // view's top element is a ConstraintLayout.
      return new MealPlanningGenericErrorBinding((ConstraintLayout) rootView,
          mealPlanningGenericErrorCopy, mealPlanningGenericErrorIcon,
          mealPlanningGenericErrorRetryButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // it throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
