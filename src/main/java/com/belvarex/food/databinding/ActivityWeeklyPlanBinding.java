/*
 * Holds direct references to the views of the weekly plan screen, whose root is a FrameLayout,
 * including nested bindings for three included layouts. Both inflate variants end in bind. bind
 * looks up each required child in a fixed order and wraps the included ones with their own bind.
 * It builds the instance only when every lookup succeeds; otherwise it throws, naming the first id
 * it could not find.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ActivityWeeklyPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included content sheet, so its inner views are reached through this object
   * rather than by fresh lookups.
   */
  @NonNull
  public final IncludeWeeklyPlanContentSheetBinding includeWeeklyPlanContentView;

  @NonNull
  public final LinearLayout weeklyPlanBottomSheet;

  @NonNull
  public final MealPlanningGenericErrorBinding weeklyPlanErrorView;

  @NonNull
  public final TextView weeklyPlanHeadline;

  @NonNull
  public final CoordinatorLayout weeklyPlanLoadedView;

  @NonNull
  public final IncludeLoadingViewBinding weeklyPlanLoadingView;

  private ActivityWeeklyPlanBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeWeeklyPlanContentSheetBinding includeWeeklyPlanContentView,
      @NonNull LinearLayout weeklyPlanBottomSheet,
      @NonNull MealPlanningGenericErrorBinding weeklyPlanErrorView,
      @NonNull TextView weeklyPlanHeadline, @NonNull CoordinatorLayout weeklyPlanLoadedView,
      @NonNull IncludeLoadingViewBinding weeklyPlanLoadingView) {
    this.rootView = rootView;
    this.includeWeeklyPlanContentView = includeWeeklyPlanContentView;
    this.weeklyPlanBottomSheet = weeklyPlanBottomSheet;
    this.weeklyPlanErrorView = weeklyPlanErrorView;
    this.weeklyPlanHeadline = weeklyPlanHeadline;
    this.weeklyPlanLoadedView = weeklyPlanLoadedView;
    this.weeklyPlanLoadingView = weeklyPlanLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeeklyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeeklyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root for bind to
    // search; attaching happens afterward by addView, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_weekly_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeeklyPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // tried, which the code after the block turns into an error message.
    missingId: {
      id = R.id.include_weekly_plan_content_view;
      View includeWeeklyPlanContentView = ViewBindings.findChildViewById(rootView, id);
      if (includeWeeklyPlanContentView == null) {
        break missingId;
      }
      // The included view is handed to the nested binding's bind before the next lookup runs.
      IncludeWeeklyPlanContentSheetBinding binding_includeWeeklyPlanContentView = IncludeWeeklyPlanContentSheetBinding.bind(includeWeeklyPlanContentView);

      id = R.id.weekly_plan_bottom_sheet;
      LinearLayout weeklyPlanBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanBottomSheet == null) {
        break missingId;
      }

      id = R.id.weekly_plan_error_view;
      View weeklyPlanErrorView = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanErrorView == null) {
        break missingId;
      }
      MealPlanningGenericErrorBinding binding_weeklyPlanErrorView = MealPlanningGenericErrorBinding.bind(weeklyPlanErrorView);

      id = R.id.weekly_plan_headline;
      TextView weeklyPlanHeadline = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanHeadline == null) {
        break missingId;
      }

      id = R.id.weekly_plan_loaded_view;
      CoordinatorLayout weeklyPlanLoadedView = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanLoadedView == null) {
        break missingId;
      }

      id = R.id.weekly_plan_loading_view;
      View weeklyPlanLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanLoadingView == null) {
        break missingId;
      }
      IncludeLoadingViewBinding binding_weeklyPlanLoadingView = IncludeLoadingViewBinding.bind(weeklyPlanLoadingView);

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new ActivityWeeklyPlanBinding((FrameLayout) rootView, binding_includeWeeklyPlanContentView,
          weeklyPlanBottomSheet, binding_weeklyPlanErrorView, weeklyPlanHeadline,
          weeklyPlanLoadedView, binding_weeklyPlanLoadingView);
    }
    // Reached only through a break. For example, a missing headline leaves id as
    // R.id.weekly_plan_headline, and getResourceName yields its full package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
