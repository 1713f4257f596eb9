/*
 * Static setters that fill the search, favourites, filtering, pagination and analytics
 * dependencies of a DiscoverRecipesResultsActivity by assigning its fields directly.
 */
package com.belvarex.food.browse.discoverrecipes.results;

import com.belvarex.analytics.Analytics;
import com.belvarex.food.browse.discoverrecipes.util.DiscoverRecipesPaginationHelper;
import com.belvarex.food.browse.discoverrecipes.util.FilterHelper;
import com.belvarex.food.favorites.data.FoodFavoriteRepository;
import com.belvarex.search.FoodSearchClient;

public final class DiscoverRecipesResultsActivity_MembersInjector {
  /**
   * None of these setters checks its argument, so a null passed in is stored in the field as is.
   */
  public static void injectFoodSearchClient(DiscoverRecipesResultsActivity instance,
      FoodSearchClient foodSearchClient) {
    instance.foodSearchClient = foodSearchClient;
  }

  public static void injectFoodFavoriteRepository(DiscoverRecipesResultsActivity instance,
      FoodFavoriteRepository foodFavoriteRepository) {
    instance.foodFavoriteRepository = foodFavoriteRepository;
  }

  public static void injectFilterHelper(DiscoverRecipesResultsActivity instance,
      FilterHelper filterHelper) {
    instance.filterHelper = filterHelper;
  }

  /**
   * Each setter touches only one field, so the setters can run in any order, and calling one twice
   * simply replaces the earlier value.
   */
  public static void injectDiscoverRecipesPaginationHelper(
      DiscoverRecipesResultsActivity instance,
      DiscoverRecipesPaginationHelper discoverRecipesPaginationHelper) {
    instance.discoverRecipesPaginationHelper = discoverRecipesPaginationHelper;
  }

  public static void injectAnalytics(DiscoverRecipesResultsActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
