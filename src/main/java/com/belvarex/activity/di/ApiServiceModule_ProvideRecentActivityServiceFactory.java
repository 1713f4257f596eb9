/*
 * Yields a RecentActivityService built by ApiServiceModule.provideRecentActivityService from a
 * Gson and an AuthRetrofitFactory. The two dependencies are resolved from providers only when
 * get() runs, then passed through the static proxy. The proxy refuses a null result, so code that
 * injects the service can rely on a non-null value.
 */
package com.belvarex.activity.di;

import com.google.gson.Gson;
import com.belvarex.activity.recents.network.RecentActivityService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideRecentActivityServiceFactory implements Factory<RecentActivityService> {
  private final ApiServiceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideRecentActivityServiceFactory(ApiServiceModule module,
      Provider<Gson> gsonProvider, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public RecentActivityService get() {
    // Gson is obtained before the retrofit factory, matching the module method's argument order.
    return proxyProvideRecentActivityService(module, gsonProvider.get(), authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideRecentActivityServiceFactory create(
      ApiServiceModule module, Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideRecentActivityServiceFactory(module, gsonProvider, authRetrofitFactoryProvider);
  }

  public static RecentActivityService proxyProvideRecentActivityService(
      ApiServiceModule instance, Gson gson, AuthRetrofitFactory authRetrofitFactory) {
    // A null from the module fails here with a NullPointerException rather than propagating to
    // injected fields.
    return Preconditions.checkNotNull(instance.provideRecentActivityService(gson, authRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
