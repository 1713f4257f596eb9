/*
 * Produces a FoodProfileService by giving ApiServiceModule.provideFoodProfileService a Gson and an
 * AuthRetrofitFactory. Construction only stores the module and two providers; the real work
 * happens in get, which resolves Gson, then the retrofit factory, and routes both through the
 * static proxy.
 */
package com.belvarex.food.dagger;

import com.google.gson.Gson;
import com.belvarex.food.profile.service.FoodProfileService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideFoodProfileServiceFactory
    implements Factory<FoodProfileService> {
  private final ApiServiceModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * Source of the AuthRetrofitFactory the module uses to build the service; called once per get.
   */
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideFoodProfileServiceFactory(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public FoodProfileService get() {
    return proxyProvideFoodProfileService(
        module, gsonProvider.get(), authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideFoodProfileServiceFactory create(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideFoodProfileServiceFactory(
        module, gsonProvider, authRetrofitFactoryProvider);
  }

  /**
   * Calls the module directly and throws NullPointerException with the message below if it yields
   * null, so injection never receives a null service.
   */
  public static FoodProfileService proxyProvideFoodProfileService(
      ApiServiceModule instance, Gson gson, AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNull(
        instance.provideFoodProfileService(gson, retrofitFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
