/*
 * Dagger members injector for BrowseCategoriesActivity: each injectMembers call pulls one
 * FoodSearchService from the provider and writes it into the activity's field. The static create
 * and injectFoodSearchService methods let generated components build the injector or set the field
 * directly without a Provider.
 */
package com.belvarex.food.browse.ui.activities;

import com.belvarex.search.retrofit.FoodSearchService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BrowseCategoriesActivity_MembersInjector
    implements MembersInjector<BrowseCategoriesActivity> {
  private final Provider<FoodSearchService> foodSearchServiceProvider;

  public BrowseCategoriesActivity_MembersInjector(
      Provider<FoodSearchService> foodSearchServiceProvider) {
    this.foodSearchServiceProvider = foodSearchServiceProvider;
  }

  @Override
  public void injectMembers(BrowseCategoriesActivity instance) {
    // The provider is asked on every injection, so whether instances are shared depends on how the
    // provider is scoped.
    injectFoodSearchService(instance, foodSearchServiceProvider.get());
  }

  public static MembersInjector<BrowseCategoriesActivity> create(
      Provider<FoodSearchService> foodSearchServiceProvider) {
    return new BrowseCategoriesActivity_MembersInjector(foodSearchServiceProvider);
  }

  public static void injectFoodSearchService(
      BrowseCategoriesActivity activity, FoodSearchService foodSearchService) {
    // Assigns the field directly, so the activity's field must be visible from this package rather
    // than private.
    activity.foodSearchService = foodSearchService;
  }
}
