/*
 * Supplies a DetailsDataRepository typed to Meal by feeding a MealDetailsNetworkSource to the
 * module's provider method. get() resolves the source from sourceProvider and delegates to the
 * static method, which returns the module's result after a null check. It parallels the Food
 * factory but with a separate module and a Meal-specific source.
 */
package com.belvarex.e2etrackingflow.details.meal.di;

import com.belvarex.e2etrackingflow.data.models.Meal;
import com.belvarex.e2etrackingflow.details.meal.data.MealDetailsNetworkSource;
import com.belvarex.food.details.data.DetailsDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MealDetailsRepositoryModule_ProvideMealDetailsRepositoryFactory implements Factory<DetailsDataRepository<Meal>> {
  private final MealDetailsRepositoryModule module;

  private final Provider<MealDetailsNetworkSource> sourceProvider;

  public MealDetailsRepositoryModule_ProvideMealDetailsRepositoryFactory(
      MealDetailsRepositoryModule module, Provider<MealDetailsNetworkSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DetailsDataRepository<Meal> get() {
    // Each call fetches a source and asks the module for a repository anew; no instance is kept in
    // this class.
    return provideMealDetailsRepository(module, sourceProvider.get());
  }

  public static DetailsDataRepository<Meal> provideMealDetailsRepository(
      MealDetailsRepositoryModule instance, MealDetailsNetworkSource source) {
    // Throws a NullPointerException if the module returns null, so a null repository is never
    // handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideMealDetailsRepository(source));
  }
}
