/*
 * Supplies AaptivAnalytics by passing an AbstractAnalytics to FoodModule.provideAaptivAnalytics;
 * the analytics instance is fetched from its provider each time get runs.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.aaptiv.analytics.AaptivAnalytics;
import com.belvarex.foundation.analytics.AbstractAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodModule_ProvideAaptivAnalyticsFactory implements Factory<AaptivAnalytics> {
  private FoodModule module;

  private Provider<AbstractAnalytics> analyticsProvider;

  public FoodModule_ProvideAaptivAnalyticsFactory(
      FoodModule module, Provider<AbstractAnalytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AaptivAnalytics get() {
    return proxyProvideAaptivAnalytics(module, analyticsProvider.get());
  }

  /**
   * Delegates to the module and throws NullPointerException if it returns null, so injected
   * AaptivAnalytics is never null.
   */
  public static AaptivAnalytics proxyProvideAaptivAnalytics(
      FoodModule instance, AbstractAnalytics analytics) {
    return Preconditions.checkNotNull(
        instance.provideAaptivAnalytics(analytics),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
