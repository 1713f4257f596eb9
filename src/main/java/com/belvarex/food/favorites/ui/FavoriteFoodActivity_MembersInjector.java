/*
 * Assigns each injected dependency straight to the activity's package-private field, one static
 * setter per field, with no checks or ordering between them.
 */
package com.belvarex.food.favorites.ui;

import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.search.FoodSearchClient;

public final class FavoriteFoodActivity_MembersInjector {
  public static void injectManagerFoods(FavoriteFoodActivity instance,
      ModelManagerFoods managerFoods) {
    instance.managerFoods = managerFoods;
  }

  public static void injectFoodSearchClient(FavoriteFoodActivity instance,
      FoodSearchClient foodSearchClient) {
    instance.foodSearchClient = foodSearchClient;
  }
}
