/*
 * Provides the health-data sync service type by resolving a Gson and an AuthRetrofitFactory from
 * providers and passing both to the matching ApiServiceModule provide method. get() delegates to
 * the static proxy, which create() callers can also use directly. Every request re-runs the module
 * method unless the surrounding component caches the result.
 */
package com.belvarex.activity.di;

import com.google.gson.Gson;
import com.belvarex.activity.sync.samsunghealth.network.SamsungHealthService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideSamsungHealthServiceFactory implements Factory<SamsungHealthService> {
  private final ApiServiceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideSamsungHealthServiceFactory(ApiServiceModule module,
      Provider<Gson> gsonProvider, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public SamsungHealthService get() {
    // The providers are dereferenced at request time, so their own scoping decides whether
    // instances are shared.
    return proxyProvideSamsungHealthService(module, gsonProvider.get(), authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideSamsungHealthServiceFactory create(ApiServiceModule module,
      Provider<Gson> gsonProvider, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideSamsungHealthServiceFactory(module, gsonProvider, authRetrofitFactoryProvider);
  }

  public static SamsungHealthService proxyProvideSamsungHealthService(ApiServiceModule instance,
      Gson gson, AuthRetrofitFactory authRetrofitFactory) {
    // checkNotNull rejects a null from the module, throwing a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideSamsungHealthService(gson, authRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
