/*
 * Supplies a MealPlanningService by passing an AuthRetrofitFactory and a Moshi to the module's
 * provideMealPlanningService. Its product is the type that the remote repository factory's
 * serviceProvider expects.
 */
package com.belvarex.food.mealplanning.di;

import com.squareup.moshi.Moshi;
import com.belvarex.food.mealplanning.service.MealPlanningService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MealPlanningModule_ProvideMealPlanningServiceFactory implements Factory<MealPlanningService> {
  private final MealPlanningModule module;

  private final Provider<AuthRetrofitFactory> factoryProvider;

  private final Provider<Moshi> moshiProvider;

  public MealPlanningModule_ProvideMealPlanningServiceFactory(MealPlanningModule module,
      Provider<AuthRetrofitFactory> factoryProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MealPlanningService get() {
    // Each call resolves the factory and then Moshi, and asks the module for a service again.
    return provideMealPlanningService(module, factoryProvider.get(), moshiProvider.get());
  }

  public static MealPlanningModule_ProvideMealPlanningServiceFactory create(
      MealPlanningModule module, Provider<AuthRetrofitFactory> factoryProvider,
      Provider<Moshi> moshiProvider) {
    return new MealPlanningModule_ProvideMealPlanningServiceFactory(module, factoryProvider,
        moshiProvider);
  }

  public static MealPlanningService provideMealPlanningService(MealPlanningModule module,
      AuthRetrofitFactory factory, Moshi moshi) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideMealPlanningService(factory, moshi));
  }
}
