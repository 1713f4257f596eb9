/*
 * Dagger members injector that fills the activity's foodSearchClient field from a provider given
 * at construction.
 */
package com.belvarex.food.browse.discoverrecipes;

import com.belvarex.search.FoodSearchClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverRecipesSearchActivity_MembersInjector
    implements MembersInjector<DiscoverRecipesSearchActivity> {
  private final Provider<FoodSearchClient> foodSearchClientProvider;

  public DiscoverRecipesSearchActivity_MembersInjector(
      Provider<FoodSearchClient> foodSearchClientProvider) {
    // This assert is checked only when assertions are enabled at runtime.
    assert foodSearchClientProvider != null;
    this.foodSearchClientProvider = foodSearchClientProvider;
  }

  public static MembersInjector<DiscoverRecipesSearchActivity> create(
      Provider<FoodSearchClient> foodSearchClientProvider) {
    return new DiscoverRecipesSearchActivity_MembersInjector(foodSearchClientProvider);
  }

  @Override
  public void injectMembers(DiscoverRecipesSearchActivity instance) {
    // A null target throws before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so the provider's binding decides whether the client is
    // shared or newly made.
    instance.foodSearchClient = foodSearchClientProvider.get();
  }
}
