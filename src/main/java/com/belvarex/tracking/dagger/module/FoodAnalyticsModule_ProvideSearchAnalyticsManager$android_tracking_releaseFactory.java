/*
 * Supplies the network-facing SearchAnalyticsManager by passing a SearchAnalyticsService, taken
 * from its provider, to the stored FoodAnalyticsModule. create builds the factory, get resolves
 * the service and calls the static proxy, and the proxy guards against a null result.
 */
package com.belvarex.tracking.dagger.module;

import com.belvarex.tracking.analytics.network.SearchAnalyticsManager;
import com.belvarex.tracking.analytics.network.SearchAnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodAnalyticsModule_ProvideSearchAnalyticsManager$android_tracking_releaseFactory implements Factory<SearchAnalyticsManager> {
  private final FoodAnalyticsModule module;
  private final Provider<SearchAnalyticsService> searchAnalyticsServiceProvider;

  public FoodAnalyticsModule_ProvideSearchAnalyticsManager$android_tracking_releaseFactory(FoodAnalyticsModule module,
      Provider<SearchAnalyticsService> searchAnalyticsServiceProvider) {
    this.module = module;
    this.searchAnalyticsServiceProvider = searchAnalyticsServiceProvider;
  }

  @Override
  public SearchAnalyticsManager get() {
    // The service provider is queried on every get, so each call hands the module whatever service
    // instance that provider returns at that time.
    return proxyProvideSearchAnalyticsManager$android_tracking_release(module, searchAnalyticsServiceProvider.get());
  }

  public static FoodAnalyticsModule_ProvideSearchAnalyticsManager$android_tracking_releaseFactory create(
      FoodAnalyticsModule module,
      Provider<SearchAnalyticsService> searchAnalyticsServiceProvider) {
    return new FoodAnalyticsModule_ProvideSearchAnalyticsManager$android_tracking_releaseFactory(module, searchAnalyticsServiceProvider);
  }

  public static SearchAnalyticsManager proxyProvideSearchAnalyticsManager$android_tracking_release(
      FoodAnalyticsModule instance, SearchAnalyticsService searchAnalyticsService) {
    // A null from the module method is turned into a NullPointerException with the given message,
    // so callers can rely on getting a non-null manager.
    return Preconditions.checkNotNull(
        instance.provideSearchAnalyticsManager$android_tracking_release(searchAnalyticsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
