/*
 * View binding for the ingredient search screen layout, holding its ingredient list and two fridge
 * error views. Callers either inflate the layout, which then binds it, or bind an existing root.
 * The root must be a ConstraintLayout and all three child views must be present, otherwise binding
 * throws.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;
import com.belvarex.food.whatsinyourfridge.presentation.WhatsInYourFridgeErrorView;

public final class ActivityAddIngrdientSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listIngredients;

  @NonNull
  public final WhatsInYourFridgeErrorView searchErrorView;

  @NonNull
  public final WhatsInYourFridgeErrorView techErrorView;

  private ActivityAddIngrdientSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listIngredients, @NonNull WhatsInYourFridgeErrorView searchErrorView,
      @NonNull WhatsInYourFridgeErrorView techErrorView) {
    this.rootView = rootView;
    this.listIngredients = listIngredients;
    this.searchErrorView = searchErrorView;
    this.techErrorView = techErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddIngrdientSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddIngrdientSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params; attaching is
    // done separately below, so the root is added at most once and inflate returns the root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_add_ingrdient_search, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddIngrdientSearchBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order list, search error, tech error; the first one missing stops
    // the search and its id is reported, later ones are not looked up.
    missingId: {
      id = R.id.list_ingredients;
      RecyclerView listIngredients = ViewBindings.findChildViewById(rootView, id);
      if (listIngredients == null) {
        break missingId;
      }

      id = R.id.search_error_view;
      WhatsInYourFridgeErrorView searchErrorView = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorView == null) {
        break missingId;
      }

      id = R.id.tech_error_view;
      WhatsInYourFridgeErrorView techErrorView = ViewBindings.findChildViewById(rootView, id);
      if (techErrorView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityAddIngrdientSearchBinding((ConstraintLayout) rootView, listIngredients,
          searchErrorView, techErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
