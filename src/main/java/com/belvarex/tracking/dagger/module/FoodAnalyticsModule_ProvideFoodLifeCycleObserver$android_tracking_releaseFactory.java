/*
 * Supplies a FoodLifeCycleObserver by calling a no-argument method on the stored
 * FoodAnalyticsModule, with create as a static shortcut for the constructor.
 */
package com.belvarex.tracking.dagger.module;

import com.belvarex.tracking.common.FoodLifeCycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodAnalyticsModule_ProvideFoodLifeCycleObserver$android_tracking_releaseFactory implements Factory<FoodLifeCycleObserver> {
  private final FoodAnalyticsModule module;

  public FoodAnalyticsModule_ProvideFoodLifeCycleObserver$android_tracking_releaseFactory(FoodAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public FoodLifeCycleObserver get() {
    // Each call to get invokes the module method again, because this factory keeps no cached
    // instance.
    return proxyProvideFoodLifeCycleObserver$android_tracking_release(module);
  }

  public static FoodAnalyticsModule_ProvideFoodLifeCycleObserver$android_tracking_releaseFactory create(
      FoodAnalyticsModule module) {
    return new FoodAnalyticsModule_ProvideFoodLifeCycleObserver$android_tracking_releaseFactory(module);
  }

  public static FoodLifeCycleObserver proxyProvideFoodLifeCycleObserver$android_tracking_release(
      FoodAnalyticsModule instance) {
    // A null from the module method becomes a NullPointerException carrying the given message
    // instead of being returned.
    return Preconditions.checkNotNull(
        instance.provideFoodLifeCycleObserver$android_tracking_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
