/*
 * Binds the activity_edit_plan layout: a FrameLayout root holding an error panel, a loaded content
 * area with the plan item list and save button, and a loading panel. The two inflate overloads
 * create the tree and hand it to bind, which resolves each child in a fixed order and stops at the
 * first one missing. The error and loading panels are included layouts, so bind wraps each in its
 * own binding class, giving nested typed access to their children. All fields are final and set
 * once in the private constructor.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

public final class ActivityEditPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MealPlanningGenericErrorBinding editPlanErrorView;

  @NonNull
  public final LinearLayout editPlanLoadedView;

  @NonNull
  public final IncludeLoadingViewBinding editPlanLoadingView;

  @NonNull
  public final Button editPlanSavePlan;

  @NonNull
  public final EmptyRecyclerView planItemList;

  private ActivityEditPlanBinding(@NonNull FrameLayout rootView,
      @NonNull MealPlanningGenericErrorBinding editPlanErrorView,
      @NonNull LinearLayout editPlanLoadedView,
      @NonNull IncludeLoadingViewBinding editPlanLoadingView, @NonNull Button editPlanSavePlan,
      @NonNull EmptyRecyclerView planItemList) {
    this.rootView = rootView;
    this.editPlanErrorView = editPlanErrorView;
    this.editPlanLoadedView = editPlanLoadedView;
    this.editPlanLoadingView = editPlanLoadingView;
    this.editPlanSavePlan = editPlanSavePlan;
    this.planItemList = planItemList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // without attaching it. The later addView does the attaching and needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPlanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.edit_plan_error_view;
      View editPlanErrorView = ViewBindings.findChildViewById(rootView, id);
      if (editPlanErrorView == null) {
        break missingId;
      }
      // The included view is bound by its own binding class straight away, so a child missing
      // inside the error layout throws from that nested bind before the later ids here are
      // checked.
      MealPlanningGenericErrorBinding binding_editPlanErrorView = MealPlanningGenericErrorBinding.bind(editPlanErrorView);

      id = R.id.edit_plan_loaded_view;
      LinearLayout editPlanLoadedView = ViewBindings.findChildViewById(rootView, id);
      if (editPlanLoadedView == null) {
        break missingId;
      }

      id = R.id.edit_plan_loading_view;
      View editPlanLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (editPlanLoadingView == null) {
        break missingId;
      }
      IncludeLoadingViewBinding binding_editPlanLoadingView = IncludeLoadingViewBinding.bind(editPlanLoadingView);

      id = R.id.edit_plan_save_plan;
      Button editPlanSavePlan = ViewBindings.findChildViewById(rootView, id);
      if (editPlanSavePlan == null) {
        break missingId;
      }

      id = R.id.plan_item_list;
      EmptyRecyclerView planItemList = ViewBindings.findChildViewById(rootView, id);
      if (planItemList == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's root type; it is reached only after all five
      // lookups succeed.
      return new ActivityEditPlanBinding((FrameLayout) rootView, binding_editPlanErrorView,
          editPlanLoadedView, binding_editPlanLoadingView, editPlanSavePlan, planItemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
