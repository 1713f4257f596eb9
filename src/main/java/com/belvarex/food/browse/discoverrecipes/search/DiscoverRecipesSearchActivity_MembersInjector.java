/*
 * Static setters that supply a DiscoverRecipesSearchActivity with six dependencies, each by a
 * direct assignment to the field of the same name, with no checks and no return value.
 */
package com.belvarex.food.browse.discoverrecipes.search;

import com.belvarex.food.browse.discoverrecipes.util.DiscoverRecipesPaginationHelper;
import com.belvarex.food.browse.discoverrecipes.util.FilterHelper;
import com.belvarex.food.common.ResourceProvider;
import com.belvarex.food.favorites.data.FoodFavoriteRepository;
import com.belvarex.food.tracking.search.utils.UASMainSearch;
import com.belvarex.search.FoodSearchClient;

public final class DiscoverRecipesSearchActivity_MembersInjector {
  /**
   * The assignment is made from another class, so the target field cannot be private; making it
   * private would stop this setter from compiling.
   */
  public static void injectFoodSearchClient(DiscoverRecipesSearchActivity instance,
      FoodSearchClient foodSearchClient) {
    instance.foodSearchClient = foodSearchClient;
  }

  public static void injectFoodFavoriteRepository(DiscoverRecipesSearchActivity instance,
      FoodFavoriteRepository foodFavoriteRepository) {
    instance.foodFavoriteRepository = foodFavoriteRepository;
  }

  public static void injectFilterHelper(DiscoverRecipesSearchActivity instance,
      FilterHelper filterHelper) {
    instance.filterHelper = filterHelper;
  }

  public static void injectResourceProvider(DiscoverRecipesSearchActivity instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectDiscoverRecipesPaginationHelper(
      DiscoverRecipesSearchActivity instance,
      DiscoverRecipesPaginationHelper discoverRecipesPaginationHelper) {
    instance.discoverRecipesPaginationHelper = discoverRecipesPaginationHelper;
  }

  /**
   * The field is named uasMainSearch while its type is UASMainSearch; renaming either the field or
   * the type requires updating this setter to match.
   */
  public static void injectUasMainSearch(DiscoverRecipesSearchActivity instance,
      UASMainSearch uasMainSearch) {
    instance.uasMainSearch = uasMainSearch;
  }
}
