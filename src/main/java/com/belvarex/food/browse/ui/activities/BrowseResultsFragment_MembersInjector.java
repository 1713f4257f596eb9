/*
 * Dagger members injector for BrowseResultsFragment: each injectMembers call takes a
 * FoodSearchService from the provider and assigns it to the fragment's foodSearchService field.
 * create wraps a provider in a new injector, and the static injectFoodSearchService sets the field
 * without one.
 */
package com.belvarex.food.browse.ui.activities;

import com.belvarex.search.retrofit.FoodSearchService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BrowseResultsFragment_MembersInjector implements MembersInjector<BrowseResultsFragment> {
  private final Provider<FoodSearchService> foodSearchServiceProvider;

  public BrowseResultsFragment_MembersInjector(Provider<FoodSearchService> foodSearchServiceProvider) {
    this.foodSearchServiceProvider = foodSearchServiceProvider;
  }

  public static MembersInjector<BrowseResultsFragment> create(Provider<FoodSearchService> foodSearchServiceProvider) {
    return new BrowseResultsFragment_MembersInjector(foodSearchServiceProvider);
  }

  @Override
  public void injectMembers(BrowseResultsFragment instance) {
    // The provider is queried on every injection rather than once at construction.
    injectFoodSearchService(instance, foodSearchServiceProvider.get());
  }

  public static void injectFoodSearchService(BrowseResultsFragment fragment, FoodSearchService foodSearchService) {
    // Writes the field directly, so it must be visible from this package.
    fragment.foodSearchService = foodSearchService;
  }
}
