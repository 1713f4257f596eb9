/*
 * Hands out a FoodLifeCycleObserver by calling SearchAnalyticsModule's no-argument provide method,
 * so the module is its only state. Every get() calls the module again, and Preconditions turns a
 * null result into a NullPointerException.
 */
package com.belvarex.tracking.dagger.module;

import com.belvarex.tracking.common.FoodLifeCycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchAnalyticsModule_ProvideFoodLifeCycleObserver$_trackingFactory implements Factory<FoodLifeCycleObserver> {
  private final SearchAnalyticsModule module;

  public SearchAnalyticsModule_ProvideFoodLifeCycleObserver$_trackingFactory(
      SearchAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public FoodLifeCycleObserver get() {
    // Routing through the static method means direct callers and Dagger share one null check.
    return provideFoodLifeCycleObserver$_tracking(module);
  }

  public static SearchAnalyticsModule_ProvideFoodLifeCycleObserver$_trackingFactory create(
      SearchAnalyticsModule module) {
    return new SearchAnalyticsModule_ProvideFoodLifeCycleObserver$_trackingFactory(module);
  }

  public static FoodLifeCycleObserver provideFoodLifeCycleObserver$_tracking(
      SearchAnalyticsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFoodLifeCycleObserver$_tracking());
  }
}
