/*
 * Produces FoodAnalytics for Dagger by taking an AbstractAnalytics from its provider on each get
 * and passing it to the module's provideFoodOmniture. Preconditions.checkNotNull throws a
 * NullPointerException with the message shown if the module returns null.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.analytics.FoodAnalytics;
import com.belvarex.foundation.analytics.AbstractAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodAnalyticsModule_ProvideFoodOmnitureFactory implements Factory<FoodAnalytics> {
  private final FoodAnalyticsModule module;
  private final Provider<AbstractAnalytics> abstractAnalyticsProvider;
  
  public FoodAnalyticsModule_ProvideFoodOmnitureFactory(FoodAnalyticsModule module, Provider<AbstractAnalytics> abstractAnalyticsProvider) {  
    assert module != null;
    this.module = module;
    assert abstractAnalyticsProvider != null;
    this.abstractAnalyticsProvider = abstractAnalyticsProvider;
  }

  @Override
  public FoodAnalytics get() {  
    // FoodAnalyticsModule's provideFoodOmniture builds a new FoodAnalytics per call, so each get
    // returns a separate wrapper around whatever AbstractAnalytics the provider supplies.
    return Preconditions.checkNotNull(
        module.provideFoodOmniture(abstractAnalyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FoodAnalytics> create(FoodAnalyticsModule module, Provider<AbstractAnalytics> abstractAnalyticsProvider) {  
    return new FoodAnalyticsModule_ProvideFoodOmnitureFactory(module, abstractAnalyticsProvider);
  }
}
