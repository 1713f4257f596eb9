/*
 * Wraps FoodAnalytics to send three fixed action names, for recipe-builder events and saving a
 * meal, each with a null data map.
 */
package com.belvarex.food.builder;

import com.belvarex.food.analytics.FoodAnalytics;

import java.util.Map;

public class BuilderOmnitureHelper {
  private FoodAnalytics foodAnalytics;

  public BuilderOmnitureHelper(FoodAnalytics foodAnalytics) {
    this.foodAnalytics = foodAnalytics;
  }

  public void trackRecipeBuilderMoreDetails() {
    // The raw Map cast fixes which trackAction overload receives the null.
    foodAnalytics.trackAction("recipebuilder:moredetails", (Map) null);
  }

  public void trackRecipeBuilderComplete() {
    foodAnalytics.trackAction("recipebuilder:createrecipecomplete", (Map) null);
  }

  public void trackSaveMealAction() {
    foodAnalytics.trackAction("food:save_meal:save", (Map) null);
  }
}
