/*
 * Supplies a TrackingOmnitureHelper to Dagger: each get takes a FoodAnalytics from its provider
 * and passes it to the module's provideTrackingOmnitureHelper. Preconditions.checkNotNull throws a
 * NullPointerException with the message shown if the module hands back null.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.analytics.FoodAnalytics;
import com.belvarex.food.tracking.TrackingOmnitureHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodAnalyticsModule_ProvideTrackingOmnitureHelperFactory implements Factory<TrackingOmnitureHelper> {
  private final FoodAnalyticsModule module;
  private final Provider<FoodAnalytics> foodAnalyticsProvider;
  
  public FoodAnalyticsModule_ProvideTrackingOmnitureHelperFactory(FoodAnalyticsModule module, Provider<FoodAnalytics> foodAnalyticsProvider) {  
    assert module != null;
    this.module = module;
    assert foodAnalyticsProvider != null;
    this.foodAnalyticsProvider = foodAnalyticsProvider;
  }

  @Override
  public TrackingOmnitureHelper get() {  
    // The provider is asked for FoodAnalytics on every call, so sharing between helpers depends
    // only on that provider's scope.
    return Preconditions.checkNotNull(
        module.provideTrackingOmnitureHelper(foodAnalyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingOmnitureHelper> create(FoodAnalyticsModule module, Provider<FoodAnalytics> foodAnalyticsProvider) {  
    return new FoodAnalyticsModule_ProvideTrackingOmnitureHelperFactory(module, foodAnalyticsProvider);
  }
}
