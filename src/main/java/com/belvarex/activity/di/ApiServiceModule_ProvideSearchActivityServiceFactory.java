/*
 * Supplies a SearchActivityService built by ApiServiceModule.provideSearchActivityService from an
 * AuthRetrofitFactory alone. Unlike the sibling service factories, this one takes no Gson. The
 * resulting service is the input that the SearchActivityClient factory consumes.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.search.network.SearchActivityService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideSearchActivityServiceFactory implements Factory<SearchActivityService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideSearchActivityServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public SearchActivityService get() {
    // Only the retrofit factory is resolved, and only when a service is requested.
    return proxyProvideSearchActivityService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideSearchActivityServiceFactory create(
      ApiServiceModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideSearchActivityServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static SearchActivityService proxyProvideSearchActivityService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // A null return from the module throws a NullPointerException with this message instead of
    // reaching the client factory.
    return Preconditions.checkNotNull(instance.provideSearchActivityService(authRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
