/*
 * Wraps SearchAnalyticsModule's repository provide method. get() resolves a SearchAnalyticsService
 * from its provider and passes it to the module, whose non-null result becomes the
 * SearchAnalyticsRepository. The service is fetched fresh on each call, so this class by itself
 * does not make repositories share one service.
 */
package com.belvarex.tracking.dagger.module;

import com.belvarex.tracking.analytics.network.SearchAnalyticsRepository;
import com.belvarex.tracking.analytics.network.SearchAnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchAnalyticsModule_ProvideSearchAnalyticsRepository$_trackingFactory implements Factory<SearchAnalyticsRepository> {
  private final SearchAnalyticsModule module;

  /**
   * Resolved only inside get(), so constructing this factory does not construct the service.
   */
  private final Provider<SearchAnalyticsService> searchAnalyticsServiceProvider;

  public SearchAnalyticsModule_ProvideSearchAnalyticsRepository$_trackingFactory(
      SearchAnalyticsModule module,
      Provider<SearchAnalyticsService> searchAnalyticsServiceProvider) {
    this.module = module;
    this.searchAnalyticsServiceProvider = searchAnalyticsServiceProvider;
  }

  @Override
  public SearchAnalyticsRepository get() {
    return provideSearchAnalyticsRepository$_tracking(module, searchAnalyticsServiceProvider.get());
  }

  public static SearchAnalyticsModule_ProvideSearchAnalyticsRepository$_trackingFactory create(
      SearchAnalyticsModule module,
      Provider<SearchAnalyticsService> searchAnalyticsServiceProvider) {
    return new SearchAnalyticsModule_ProvideSearchAnalyticsRepository$_trackingFactory(module, searchAnalyticsServiceProvider);
  }

  public static SearchAnalyticsRepository provideSearchAnalyticsRepository$_tracking(
      SearchAnalyticsModule instance, SearchAnalyticsService searchAnalyticsService) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchAnalyticsRepository$_tracking(searchAnalyticsService));
  }
}
