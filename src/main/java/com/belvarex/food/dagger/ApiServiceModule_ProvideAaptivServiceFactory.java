/*
 * Produces an AaptivService by passing a Gson and an AuthRetrofitFactory to
 * ApiServiceModule.provideAaptivService. Each get call fetches both dependencies from their
 * providers, Gson first, and then delegates to the static proxy, which checks the module's result
 * for null.
 */
package com.belvarex.food.dagger;

import com.google.gson.Gson;
import com.belvarex.food.aaptiv.service.AaptivService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideAaptivServiceFactory
    implements Factory<AaptivService> {
  private final ApiServiceModule module;

  /**
   * Supplies the Gson handed to the module; it is fetched again on each get, not held by this
   * factory.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideAaptivServiceFactory(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public AaptivService get() {
    return proxyProvideAaptivService(module, gsonProvider.get(), authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideAaptivServiceFactory create(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideAaptivServiceFactory(
        module, gsonProvider, authRetrofitFactoryProvider);
  }

  /**
   * Usable without a factory instance when the dependencies are already in hand; a null from the
   * module raises NullPointerException with the message below rather than being returned.
   */
  public static AaptivService proxyProvideAaptivService(
      ApiServiceModule instance, Gson gson, AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNull(
        instance.provideAaptivService(gson, retrofitFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
