/*
 * Supplies a FoodSearchAnalytics model by calling a no-argument method on the stored
 * FoodAnalyticsModule; create wraps a module and get delegates to the static proxy.
 */
package com.belvarex.tracking.dagger.module;

import com.belvarex.tracking.analytics.models.FoodSearchAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodAnalyticsModule_ProvideFoodSearchAnalytics$android_tracking_releaseFactory implements Factory<FoodSearchAnalytics> {
  private final FoodAnalyticsModule module;

  public FoodAnalyticsModule_ProvideFoodSearchAnalytics$android_tracking_releaseFactory(FoodAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public FoodSearchAnalytics get() {
    // Holds no cached value, so every get calls the module method afresh.
    return proxyProvideFoodSearchAnalytics$android_tracking_release(module);
  }

  public static FoodAnalyticsModule_ProvideFoodSearchAnalytics$android_tracking_releaseFactory create(
      FoodAnalyticsModule module) {
    return new FoodAnalyticsModule_ProvideFoodSearchAnalytics$android_tracking_releaseFactory(module);
  }

  public static FoodSearchAnalytics proxyProvideFoodSearchAnalytics$android_tracking_release(
      FoodAnalyticsModule instance) {
    // Rejects a null result from the module with a NullPointerException carrying the given
    // message.
    return Preconditions.checkNotNull(
        instance.provideFoodSearchAnalytics$android_tracking_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
