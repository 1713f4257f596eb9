/*
 * Supplies SearchAnalyticsSession values by calling SearchAnalyticsModule's no-argument provide
 * method on each get(). The factory holds no session itself. Whether callers share one session or
 * get a new one per call is therefore decided by the module and any scoping wrapped around this
 * factory.
 */
package com.belvarex.tracking.dagger.module;

import com.belvarex.tracking.analytics.models.SearchAnalyticsSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchAnalyticsModule_ProvideSearchAnalyticsSession$_trackingFactory implements Factory<SearchAnalyticsSession> {
  private final SearchAnalyticsModule module;

  public SearchAnalyticsModule_ProvideSearchAnalyticsSession$_trackingFactory(
      SearchAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public SearchAnalyticsSession get() {
    return provideSearchAnalyticsSession$_tracking(module);
  }

  public static SearchAnalyticsModule_ProvideSearchAnalyticsSession$_trackingFactory create(
      SearchAnalyticsModule module) {
    return new SearchAnalyticsModule_ProvideSearchAnalyticsSession$_trackingFactory(module);
  }

  public static SearchAnalyticsSession provideSearchAnalyticsSession$_tracking(
      SearchAnalyticsModule instance) {
    // Throws NullPointerException if the module returns null, so a missing session fails here
    // rather than where it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchAnalyticsSession$_tracking());
  }
}
