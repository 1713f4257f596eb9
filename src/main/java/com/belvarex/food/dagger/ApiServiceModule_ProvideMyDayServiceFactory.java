/*
 * Produces a MyDayService from a Gson and an AuthRetrofitFactory via
 * ApiServiceModule.provideMyDayService. get pulls Gson first and the retrofit factory second from
 * their providers, then passes them with the module to the static proxy, whose null check keeps a
 * null service from being handed out.
 */
package com.belvarex.food.dagger;

import com.google.gson.Gson;
import com.belvarex.food.mydaysummary.data.MyDayService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideMyDayServiceFactory
    implements Factory<MyDayService> {
  private final ApiServiceModule module;

  /**
   * Read inside get rather than at construction, so Gson is resolved only when a service is
   * requested.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideMyDayServiceFactory(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public MyDayService get() {
    return proxyProvideMyDayService(module, gsonProvider.get(), authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideMyDayServiceFactory create(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideMyDayServiceFactory(
        module, gsonProvider, authRetrofitFactoryProvider);
  }

  /**
   * Direct route to the module for callers holding the dependencies; throws NullPointerException
   * with the message below on a null result.
   */
  public static MyDayService proxyProvideMyDayService(
      ApiServiceModule instance, Gson gson, AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNull(
        instance.provideMyDayService(gson, retrofitFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
