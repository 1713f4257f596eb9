/*
 * View binding for the weekly plan edit action layout: bind looks up the badge text and the edit
 * button under a root that must be a ConstraintLayout, and keeps them in public fields next to the
 * root returned by getRoot.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ActionWeeklyPlanEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView weeklyPlanEditBadge;

  @NonNull
  public final Button weeklyPlanEditButton;

  private ActionWeeklyPlanEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView weeklyPlanEditBadge, @NonNull Button weeklyPlanEditButton) {
    this.rootView = rootView;
    this.weeklyPlanEditBadge = weeklyPlanEditBadge;
    this.weeklyPlanEditButton = weeklyPlanEditButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionWeeklyPlanEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id naming the view
    // that was missing; e.g. a found badge but absent button reports the button's id.
    missingId: {
      id = R.id.weekly_plan_edit_badge;
      TextView weeklyPlanEditBadge = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanEditBadge == null) {
        break missingId;
      }

      id = R.id.weekly_plan_edit_button;
      Button weeklyPlanEditButton = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanEditButton == null) {
        break missingId;
      }

      return new ActionWeeklyPlanEditBinding((ConstraintLayout) rootView, weeklyPlanEditBadge,
          weeklyPlanEditButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
