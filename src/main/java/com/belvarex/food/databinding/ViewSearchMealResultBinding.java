/*
 * Binds a ConstraintLayout that holds a RecyclerView, a title TextView and an included sub-layout.
 * The sub-layout is exposed as its own binding object rather than as a plain view. bind looks up
 * the three children by id and hands the view found for the included one to
 * MealPlanningEditLayoutBinding.bind, so callers reach that layout's views through mealPlanning.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ViewSearchMealResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listSearch;

  /**
   * Holds a binding, not a view. Its bound root is the child whose id is meal_planning.
   */
  @NonNull
  public final MealPlanningEditLayoutBinding mealPlanning;

  @NonNull
  public final TextView title;

  private ViewSearchMealResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listSearch, @NonNull MealPlanningEditLayoutBinding mealPlanning,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.listSearch = listSearch;
    this.mealPlanning = mealPlanning;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchMealResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_search;
      RecyclerView listSearch = ViewBindings.findChildViewById(rootView, id);
      if (listSearch == null) {
        break missingId;
      }

      id = R.id.meal_planning;
      // Found as a plain View, because only the nested binding below knows its inner structure.
      View mealPlanning = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanning == null) {
        break missingId;
      }
      // Runs before the title lookup, so any exception thrown by this nested bind comes out before
      // title is checked at all.
      MealPlanningEditLayoutBinding binding_mealPlanning = MealPlanningEditLayoutBinding.bind(mealPlanning);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewSearchMealResultBinding((ConstraintLayout) rootView, listSearch,
          binding_mealPlanning, title);
    }
    // Reached only by a break, with id set to whichever of the three lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
