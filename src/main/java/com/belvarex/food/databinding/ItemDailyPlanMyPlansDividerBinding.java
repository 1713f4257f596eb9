/*
 * Gives typed access to the single label in a plan-list divider row. bind finds the my_plans
 * TextView beneath the given root, and getRoot returns that root as a ConstraintLayout.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ItemDailyPlanMyPlansDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView myPlans;

  private ItemDailyPlanMyPlansDividerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView myPlans) {
    this.rootView = rootView;
    this.myPlans = myPlans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyPlanMyPlansDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_plans;
      TextView myPlans = ViewBindings.findChildViewById(rootView, id);
      if (myPlans == null) {
        break missingId;
      }

      // With only one lookup, a missing label is the only way to reach the throw below. A root
      // that is not a ConstraintLayout fails here with ClassCastException instead.
      return new ItemDailyPlanMyPlansDividerBinding((ConstraintLayout) rootView, myPlans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
