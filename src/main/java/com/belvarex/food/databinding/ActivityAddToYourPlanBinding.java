/*
 * View binding for the add-to-your-plan screen, whose NestedScrollView root holds two food images,
 * a LinearLayout named imgSearch, three recycler lists and eight text and title views. inflate
 * creates the layout and passes it to bind. bind fetches the fourteen child views one by one and
 * builds the binding only when every one is found; otherwise it throws with the name of the first
 * missing id.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.belvarex.food.R;
import com.belvarex.food.R;

public final class ActivityAddToYourPlanBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy; getRoot exposes it with its concrete NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imgPlanFood;

  /**
   * ShapeableImageView from the Material library, a subclass of ImageView that can be given shaped
   * corners.
   */
  @NonNull
  public final ShapeableImageView imgPlanMakingFood;

  @NonNull
  public final LinearLayout imgSearch;

  /**
   * The three lists are handed out as found; the binding sets no adapter or layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView listMySaved;

  @NonNull
  public final RecyclerView listPremadeMeals;

  @NonNull
  public final RecyclerView listSuggestions;

  @NonNull
  public final TextView textSearchHint;

  @NonNull
  public final TextView textSeeAll;

  @NonNull
  public final TextView textTakeout;

  @NonNull
  public final TextView titleAddPlan;

  @NonNull
  public final TextView titleMealSuggestions;

  @NonNull
  public final TextView titleMySaved;

  @NonNull
  public final TextView titlePlanMakingFood;

  @NonNull
  public final TextView titlePremadeMeals;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private ActivityAddToYourPlanBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imgPlanFood, @NonNull ShapeableImageView imgPlanMakingFood,
      @NonNull LinearLayout imgSearch, @NonNull RecyclerView listMySaved,
      @NonNull RecyclerView listPremadeMeals, @NonNull RecyclerView listSuggestions,
      @NonNull TextView textSearchHint, @NonNull TextView textSeeAll, @NonNull TextView textTakeout,
      @NonNull TextView titleAddPlan, @NonNull TextView titleMealSuggestions,
      @NonNull TextView titleMySaved, @NonNull TextView titlePlanMakingFood,
      @NonNull TextView titlePremadeMeals) {
    this.rootView = rootView;
    this.imgPlanFood = imgPlanFood;
    this.imgPlanMakingFood = imgPlanMakingFood;
    this.imgSearch = imgSearch;
    this.listMySaved = listMySaved;
    this.listPremadeMeals = listPremadeMeals;
    this.listSuggestions = listSuggestions;
    this.textSearchHint = textSearchHint;
    this.textSeeAll = textSeeAll;
    this.textTakeout = textTakeout;
    this.titleAddPlan = titleAddPlan;
    this.titleMealSuggestions = titleMealSuggestions;
    this.titleMySaved = titleMySaved;
    this.titlePlanMakingFood = titlePlanMakingFood;
    this.titlePremadeMeals = titlePremadeMeals;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddToYourPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the layout is then inflated without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddToYourPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the new root rather than the
    // parent; attaching, when asked, is done manually next.
    View root = inflater.inflate(R.layout.activity_add_to_your_plan, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddToYourPlanBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break leaves id pointing at the view that failed;
    // e.g. if all views up to list_my_saved are found but list_premade_meals is absent, the
    // exception names list_premade_meals and the remaining nine are never checked.
    missingId: {
      id = R.id.img_plan_food;
      ImageView imgPlanFood = ViewBindings.findChildViewById(rootView, id);
      if (imgPlanFood == null) {
        break missingId;
      }

      id = R.id.img_plan_making_food;
      // findChildViewById is generic, so its result is cast to the declared type here; a view of
      // another class under this id throws ClassCastException.
      ShapeableImageView imgPlanMakingFood = ViewBindings.findChildViewById(rootView, id);
      if (imgPlanMakingFood == null) {
        break missingId;
      }

      id = R.id.img_search;
      LinearLayout imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.list_my_saved;
      RecyclerView listMySaved = ViewBindings.findChildViewById(rootView, id);
      if (listMySaved == null) {
        break missingId;
      }

      id = R.id.list_premade_meals;
      RecyclerView listPremadeMeals = ViewBindings.findChildViewById(rootView, id);
      if (listPremadeMeals == null) {
        break missingId;
      }

      id = R.id.list_suggestions;
      RecyclerView listSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (listSuggestions == null) {
        break missingId;
      }

      id = R.id.text_search_hint;
      TextView textSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (textSearchHint == null) {
        break missingId;
      }

      id = R.id.text_see_all;
      TextView textSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textSeeAll == null) {
        break missingId;
      }

      id = R.id.text_takeout;
      TextView textTakeout = ViewBindings.findChildViewById(rootView, id);
      if (textTakeout == null) {
        break missingId;
      }

      id = R.id.title_add_plan;
      TextView titleAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (titleAddPlan == null) {
        break missingId;
      }

      id = R.id.title_meal_suggestions;
      TextView titleMealSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (titleMealSuggestions == null) {
        break missingId;
      }

      id = R.id.title_my_saved;
      TextView titleMySaved = ViewBindings.findChildViewById(rootView, id);
      if (titleMySaved == null) {
        break missingId;
      }

      id = R.id.title_plan_making_food;
      TextView titlePlanMakingFood = ViewBindings.findChildViewById(rootView, id);
      if (titlePlanMakingFood == null) {
        break missingId;
      }

      id = R.id.title_premade_meals;
      TextView titlePremadeMeals = ViewBindings.findChildViewById(rootView, id);
      if (titlePremadeMeals == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a NestedScrollView; any other type
      // throws ClassCastException here.
      return new ActivityAddToYourPlanBinding((NestedScrollView) rootView, imgPlanFood,
          imgPlanMakingFood, imgSearch, listMySaved, listPremadeMeals, listSuggestions,
          textSearchHint, textSeeAll, textTakeout, titleAddPlan, titleMealSuggestions,
          titleMySaved, titlePlanMakingFood, titlePremadeMeals);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name from getResourceName, in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
