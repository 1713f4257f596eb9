/*
 * Supplies a DetailsDataRepository typed to Food, built from a FoodDetailsNetworkSource. get()
 * pulls the source from sourceProvider and passes it to the static method, which calls the
 * module's provider method. The generic type is fixed to Food, so this factory only answers
 * requests for a Food details repository.
 */
package com.belvarex.e2etrackingflow.details.food.di;

import com.belvarex.e2etrackingflow.details.food.data.FoodDetailsNetworkSource;
import com.belvarex.food.details.data.DetailsDataRepository;
import com.belvarex.food.foods.model.Food;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodDetailsRepositoryModule_ProvideFoodDetailsRepositoryFactory implements Factory<DetailsDataRepository<Food>> {
  private final FoodDetailsRepositoryModule module;

  private final Provider<FoodDetailsNetworkSource> sourceProvider;

  public FoodDetailsRepositoryModule_ProvideFoodDetailsRepositoryFactory(
      FoodDetailsRepositoryModule module, Provider<FoodDetailsNetworkSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DetailsDataRepository<Food> get() {
    // The source is requested on every call; this class keeps no repository between calls.
    return provideFoodDetailsRepository(module, sourceProvider.get());
  }

  public static DetailsDataRepository<Food> provideFoodDetailsRepository(
      FoodDetailsRepositoryModule instance, FoodDetailsNetworkSource source) {
    // A null from the module method turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodDetailsRepository(source));
  }
}
