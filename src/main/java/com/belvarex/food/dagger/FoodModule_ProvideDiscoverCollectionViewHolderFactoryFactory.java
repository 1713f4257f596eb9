/*
 * Exposes the DiscoverRecipesViewHolderFactory built by FoodModule from an Analytics instance.
 */
package com.belvarex.food.dagger;

import com.belvarex.analytics.Analytics;
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.DiscoverRecipesViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodModule_ProvideDiscoverCollectionViewHolderFactoryFactory implements Factory<DiscoverRecipesViewHolderFactory> {
  @Override
  public DiscoverRecipesViewHolderFactory get() {
    return provideDiscoverCollectionViewHolderFactory(null, null);
  }

  public static DiscoverRecipesViewHolderFactory provideDiscoverCollectionViewHolderFactory(
      FoodModule instance, Analytics analytics) {
    // The static helper calls the module with the given Analytics and throws NullPointerException
    // if the result is null.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscoverCollectionViewHolderFactory(analytics));
  }
}
