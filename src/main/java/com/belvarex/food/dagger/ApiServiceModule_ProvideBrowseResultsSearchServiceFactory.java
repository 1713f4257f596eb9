/*
 * Supplies a BrowseResultsSearchService by resolving an AuthRetrofitFactory and handing it to
 * provideBrowseResultsSearchService on the stored ApiServiceModule. Only get() triggers
 * resolution. Each call fetches the factory from its provider again and calls the module once, and
 * no instance is kept between calls.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.browse.browseresults.retrofit.BrowseResultsSearchService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideBrowseResultsSearchServiceFactory implements Factory<BrowseResultsSearchService> {
  /**
   * Holds the module that get() passes to the static provide method; that method calls the service
   * method on this object.
   */
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideBrowseResultsSearchServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public BrowseResultsSearchService get() {
    return provideBrowseResultsSearchService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideBrowseResultsSearchServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideBrowseResultsSearchServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static BrowseResultsSearchService provideBrowseResultsSearchService(ApiServiceModule instance, AuthRetrofitFactory authRetrofitFactory) {
    // Rejects a null service from the module with a NullPointerException, so every injected
    // BrowseResultsSearchService is non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideBrowseResultsSearchService(authRetrofitFactory));
  }
}
