/*
 * Binds an add-to-plan row whose root must be a LinearLayout, holding an ImageButton and its text
 * label. bind finds both children, button first, and returns the binding; if either is absent it
 * throws a NullPointerException naming that id. The same two ids and field names appear in the
 * weekly plan content sheet binding, but each class resolves them only under its own root.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ItemDailyPlanAddToPlanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton mealPlanningAddToPlan;

  @NonNull
  public final TextView mealPlanningAddToPlanButtonLabel;

  /**
   * Private so instances come only from bind, after both views were found.
   */
  private ItemDailyPlanAddToPlanItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton mealPlanningAddToPlan,
      @NonNull TextView mealPlanningAddToPlanButtonLabel) {
    this.rootView = rootView;
    this.mealPlanningAddToPlan = mealPlanningAddToPlan;
    this.mealPlanningAddToPlanButtonLabel = mealPlanningAddToPlanButtonLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyPlanAddToPlanItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If only the label is missing, the button lookup passes, id becomes
    // meal_planning_add_to_plan_button_label, and that name ends the message.
    missingId: {
      id = R.id.meal_planning_add_to_plan;
      ImageButton mealPlanningAddToPlan = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanningAddToPlan == null) {
        break missingId;
      }

      id = R.id.meal_planning_add_to_plan_button_label;
      TextView mealPlanningAddToPlanButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanningAddToPlanButtonLabel == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the row's root is another type.
      return new ItemDailyPlanAddToPlanItemBinding((LinearLayout) rootView, mealPlanningAddToPlan,
          mealPlanningAddToPlanButtonLabel);
    }
    // Runs only after a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
