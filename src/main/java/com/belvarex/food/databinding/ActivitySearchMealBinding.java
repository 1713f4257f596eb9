/*
 * Holds references to the views of the meal search layout, which is rooted in a FrameLayout. It
 * covers two chip groups with their captions, a pill-box container, a loaded-state container, and
 * two included layouts that are exposed as their own nested bindings rather than plain views. bind
 * resolves each of them in a fixed order, and for the included ones it binds the found view at
 * once with the nested binding's bind. Both inflate overloads route through bind.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.belvarex.food.R;

public final class ActivitySearchMealBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChipGroup chipGroupDishes;

  @NonNull
  public final ChipGroup chipGroupSuggested;

  @NonNull
  public final ConstraintLayout pillBoxesContainer;

  /**
   * Nested binding for the included error layout; its inner views are reached through this
   * object's fields.
   */
  @NonNull
  public final MealPlanningSearchErrorBinding searchErrorView;

  @NonNull
  public final ConstraintLayout searchLoadedView;

  @NonNull
  public final ViewSearchMealResultBinding searchResult;

  @NonNull
  public final TextView textDishes;

  @NonNull
  public final TextView textSuggested;

  private ActivitySearchMealBinding(@NonNull FrameLayout rootView,
      @NonNull ChipGroup chipGroupDishes, @NonNull ChipGroup chipGroupSuggested,
      @NonNull ConstraintLayout pillBoxesContainer,
      @NonNull MealPlanningSearchErrorBinding searchErrorView,
      @NonNull ConstraintLayout searchLoadedView,
      @NonNull ViewSearchMealResultBinding searchResult, @NonNull TextView textDishes,
      @NonNull TextView textSuggested) {
    this.rootView = rootView;
    this.chipGroupDishes = chipGroupDishes;
    this.chipGroupSuggested = chipGroupSuggested;
    this.pillBoxesContainer = pillBoxesContainer;
    this.searchErrorView = searchErrorView;
    this.searchLoadedView = searchLoadedView;
    this.searchResult = searchResult;
    this.textDishes = textDishes;
    this.textSuggested = textSuggested;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so that bind gets the layout root; attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_search_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMealBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.chip_group_dishes;
      ChipGroup chipGroupDishes = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupDishes == null) {
        break missingId;
      }

      id = R.id.chip_group_suggested;
      ChipGroup chipGroupSuggested = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSuggested == null) {
        break missingId;
      }

      id = R.id.pill_boxes_container;
      ConstraintLayout pillBoxesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pillBoxesContainer == null) {
        break missingId;
      }

      id = R.id.search_error_view;
      // Found as a plain View and then wrapped; if the nested bind throws, that exception escapes
      // before the later IDs here are checked.
      View searchErrorView = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorView == null) {
        break missingId;
      }
      MealPlanningSearchErrorBinding binding_searchErrorView = MealPlanningSearchErrorBinding.bind(searchErrorView);

      id = R.id.search_loaded_view;
      ConstraintLayout searchLoadedView = ViewBindings.findChildViewById(rootView, id);
      if (searchLoadedView == null) {
        break missingId;
      }

      id = R.id.search_result;
      View searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }
      // Same wrapping for the result include; the nested binding, not the raw view, is what gets
      // stored.
      ViewSearchMealResultBinding binding_searchResult = ViewSearchMealResultBinding.bind(searchResult);

      id = R.id.text_dishes;
      TextView textDishes = ViewBindings.findChildViewById(rootView, id);
      if (textDishes == null) {
        break missingId;
      }

      id = R.id.text_suggested;
      TextView textSuggested = ViewBindings.findChildViewById(rootView, id);
      if (textSuggested == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new ActivitySearchMealBinding((FrameLayout) rootView, chipGroupDishes,
          chipGroupSuggested, pillBoxesContainer, binding_searchErrorView, searchLoadedView,
          binding_searchResult, textDishes, textSuggested);
    }
    // id still holds the ID of the lookup that failed, and it is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
