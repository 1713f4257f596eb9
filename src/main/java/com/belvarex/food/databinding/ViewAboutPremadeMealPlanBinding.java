/*
 * Wraps a view whose root is a ConstraintLayout with two text children for a premade meal plan.
 * bind looks up text_about_plan and then text_description_plan. If either is absent, it throws a
 * NullPointerException carrying that id's resource name. Otherwise it returns the holder with both
 * views and the root.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ViewAboutPremadeMealPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textAboutPlan;

  @NonNull
  public final TextView textDescriptionPlan;

  private ViewAboutPremadeMealPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textAboutPlan, @NonNull TextView textDescriptionPlan) {
    this.rootView = rootView;
    this.textAboutPlan = textAboutPlan;
    this.textDescriptionPlan = textDescriptionPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAboutPremadeMealPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_about_plan;
      TextView textAboutPlan = ViewBindings.findChildViewById(rootView, id);
      if (textAboutPlan == null) {
        break missingId;
      }

      id = R.id.text_description_plan;
      TextView textDescriptionPlan = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionPlan == null) {
        break missingId;
      }

      return new ViewAboutPremadeMealPlanBinding((ConstraintLayout) rootView, textAboutPlan,
          textDescriptionPlan);
    }
    // This is reached only through a break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
