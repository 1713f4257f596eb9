/*
 * Produces a FoodSettingsService through ApiServiceModule.provideFoodSettingsService, feeding it a
 * Gson and an AuthRetrofitFactory. Nothing is resolved at construction; get asks the Gson provider
 * first, then the retrofit factory provider, and hands the module and both values to the static
 * proxy, which guards against a null result.
 */
package com.belvarex.food.dagger;

import com.google.gson.Gson;
import com.belvarex.food.settings.service.FoodSettingsService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideFoodSettingsServiceFactory
    implements Factory<FoodSettingsService> {
  private final ApiServiceModule module;

  /**
   * Gson source for the module call; read lazily in get.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideFoodSettingsServiceFactory(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public FoodSettingsService get() {
    return proxyProvideFoodSettingsService(
        module, gsonProvider.get(), authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideFoodSettingsServiceFactory create(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideFoodSettingsServiceFactory(
        module, gsonProvider, authRetrofitFactoryProvider);
  }

  /**
   * Shared path for get and any direct caller; if the module returns null the check throws
   * NullPointerException carrying the message below instead of passing null on.
   */
  public static FoodSettingsService proxyProvideFoodSettingsService(
      ApiServiceModule instance, Gson gson, AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNull(
        instance.provideFoodSettingsService(gson, retrofitFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
