/*
 * Supplies a BulkTrackingService by passing an AuthRetrofitFactory and a Moshi to the
 * meal-planning module's provideBulkTrackingService. It takes the same two inputs as the
 * MealPlanningService factory in this package, in the same order, and like that factory it
 * resolves both providers on each get() call.
 */
package com.belvarex.food.mealplanning.di;

import com.squareup.moshi.Moshi;
import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.service.BulkTrackingService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MealPlanningModule_ProvideBulkTrackingServiceFactory implements Factory<BulkTrackingService> {
  private final MealPlanningModule module;

  private final Provider<AuthRetrofitFactory> factoryProvider;

  private final Provider<Moshi> moshiProvider;

  public MealPlanningModule_ProvideBulkTrackingServiceFactory(MealPlanningModule module,
      Provider<AuthRetrofitFactory> factoryProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public BulkTrackingService get() {
    // The factory provider is called before the Moshi provider, matching the module method's
    // parameter order.
    return provideBulkTrackingService(module, factoryProvider.get(), moshiProvider.get());
  }

  public static MealPlanningModule_ProvideBulkTrackingServiceFactory create(
      MealPlanningModule module, Provider<AuthRetrofitFactory> factoryProvider,
      Provider<Moshi> moshiProvider) {
    return new MealPlanningModule_ProvideBulkTrackingServiceFactory(module, factoryProvider,
        moshiProvider);
  }

  public static BulkTrackingService provideBulkTrackingService(MealPlanningModule module,
      AuthRetrofitFactory factory, Moshi moshi) {
    // A null service from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideBulkTrackingService(factory, moshi));
  }
}
