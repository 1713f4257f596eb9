/*
 * Produces a FavoriteActivityService by passing a Gson and an AuthRetrofitFactory, each taken from
 * a provider, to ApiServiceModule.provideFavoriteActivityService. The factory holds only the
 * module and the two providers. Every get() resolves fresh dependencies and asks the module again,
 * and a null result is rejected before it reaches a caller.
 */
package com.belvarex.activity.di;

import com.google.gson.Gson;
import com.belvarex.activity.favorites.network.FavoriteActivityService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideFavoriteActivityServiceFactory implements Factory<FavoriteActivityService> {
  private final ApiServiceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideFavoriteActivityServiceFactory(ApiServiceModule module,
      Provider<Gson> gsonProvider, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public FavoriteActivityService get() {
    // Dependencies are resolved lazily here rather than in the constructor, so building the
    // factory never triggers network setup.
    return proxyProvideFavoriteActivityService(module, gsonProvider.get(), authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideFavoriteActivityServiceFactory create(
      ApiServiceModule module, Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideFavoriteActivityServiceFactory(module, gsonProvider, authRetrofitFactoryProvider);
  }

  public static FavoriteActivityService proxyProvideFavoriteActivityService(ApiServiceModule instance,
      Gson gson, AuthRetrofitFactory authRetrofitFactory) {
    // checkNotNull guards the module's contract: a null return throws with this message.
    return Preconditions.checkNotNull(instance.provideFavoriteActivityService(gson, authRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
