/*
 * Static bridge that calls WWAnalyticsModule.provideAnalytics and throws NullPointerException if
 * that method returns null, so callers never receive a null Analytics.
 */
package com.belvarex.wwanalytics;

import com.belvarex.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WWAnalyticsModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  public static Analytics provideAnalytics(WWAnalyticsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics());
  }
}
