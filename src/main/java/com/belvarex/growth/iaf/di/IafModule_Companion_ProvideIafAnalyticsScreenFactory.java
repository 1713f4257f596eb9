/*
 * Supplies an AnalyticsScreen by passing an Analytics from its provider to
 * IafModule.Companion.provideIafAnalyticsScreen. It calls the companion statically, so it holds no
 * module instance.
 */
package com.belvarex.growth.iaf.di;

import com.belvarex.analytics.Analytics;
import com.belvarex.analytics.AnalyticsScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IafModule_Companion_ProvideIafAnalyticsScreenFactory implements Factory<AnalyticsScreen> {
  private final Provider<Analytics> analyticsProvider;

  public IafModule_Companion_ProvideIafAnalyticsScreenFactory(
      Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsScreen get() {
    // Each get() fetches Analytics again and calls the companion again; nothing is cached in this
    // factory.
    return provideIafAnalyticsScreen(analyticsProvider.get());
  }

  public static IafModule_Companion_ProvideIafAnalyticsScreenFactory create(
      Provider<Analytics> analyticsProvider) {
    return new IafModule_Companion_ProvideIafAnalyticsScreenFactory(analyticsProvider);
  }

  public static AnalyticsScreen provideIafAnalyticsScreen(Analytics analytics) {
    // A null result from the companion method throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(IafModule.Companion.provideIafAnalyticsScreen(analytics));
  }
}
