/*
 * Supplies HeadspaceAnalytics by handing an AbstractAnalytics to
 * FoodModule.provideHeadspaceAnalytics. The analytics object comes from its provider at each get,
 * and the static proxy guards the module's result against null.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.headspace.analytics.HeadspaceAnalytics;
import com.belvarex.foundation.analytics.AbstractAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodModule_ProvideHeadspaceAnalyticsFactory
    implements Factory<HeadspaceAnalytics> {
  private FoodModule module;

  private Provider<AbstractAnalytics> analyticsProvider;

  public FoodModule_ProvideHeadspaceAnalyticsFactory(
      FoodModule module, Provider<AbstractAnalytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static equivalent of the constructor; it only stores the module and provider.
   */
  public static FoodModule_ProvideHeadspaceAnalyticsFactory create(
      FoodModule module, Provider<AbstractAnalytics> analyticsProvider) {
    return new FoodModule_ProvideHeadspaceAnalyticsFactory(module, analyticsProvider);
  }

  @Override
  public HeadspaceAnalytics get() {
    return proxyProvideHeadspaceAnalytics(module, analyticsProvider.get());
  }

  /**
   * Reachable without a factory instance; a null from the module throws NullPointerException with
   * the message below.
   */
  public static HeadspaceAnalytics proxyProvideHeadspaceAnalytics(
      FoodModule instance, AbstractAnalytics analytics) {
    return Preconditions.checkNotNull(
        instance.provideHeadspaceAnalytics(analytics),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
