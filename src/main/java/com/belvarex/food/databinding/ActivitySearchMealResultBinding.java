/*
 * Holds references to the views of the meal search result layout, which is rooted in a
 * FrameLayout. It covers a results RecyclerView, a title, a loaded-state container and an included
 * error layout, which is exposed as a nested MealPlanningSearchErrorBinding. Both inflate
 * overloads end in bind, which checks the four IDs in order and throws for the first one that is
 * missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ActivitySearchMealResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listSearchResult;

  @NonNull
  public final MealPlanningSearchErrorBinding searchResultErrorView;

  @NonNull
  public final ConstraintLayout searchResultLoadedView;

  @NonNull
  public final TextView title;

  private ActivitySearchMealResultBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listSearchResult,
      @NonNull MealPlanningSearchErrorBinding searchResultErrorView,
      @NonNull ConstraintLayout searchResultLoadedView, @NonNull TextView title) {
    this.rootView = rootView;
    this.listSearchResult = listSearchResult;
    this.searchResultErrorView = searchResultErrorView;
    this.searchResultLoadedView = searchResultLoadedView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMealResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMealResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so bind always sees the layout root;
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_meal_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMealResultBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.list_search_result;
      RecyclerView listSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (listSearchResult == null) {
        break missingId;
      }

      id = R.id.search_result_error_view;
      // Looked up as a plain View and wrapped right away in MealPlanningSearchErrorBinding, the
      // same nested binding type the meal search screen uses for its error view.
      View searchResultErrorView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultErrorView == null) {
        break missingId;
      }
      MealPlanningSearchErrorBinding binding_searchResultErrorView = MealPlanningSearchErrorBinding.bind(searchResultErrorView);

      id = R.id.search_result_loaded_view;
      ConstraintLayout searchResultLoadedView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLoadedView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only when all four lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivitySearchMealResultBinding((FrameLayout) rootView, listSearchResult,
          binding_searchResultErrorView, searchResultLoadedView, title);
    }
    // Reports the resource name of the first ID that was not found, raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
