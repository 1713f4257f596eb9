/*
 * Supplies a FoodFavoriteService by passing a resolved AuthRetrofitFactory to
 * provideFoodFavoriteService on the stored ApiServiceModule. Construction does no work beyond
 * storing the module and the provider. Each get() resolves the provider and calls the module once,
 * and nothing is cached.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.favorites.data.FoodFavoriteService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideFoodFavoriteServiceFactory implements Factory<FoodFavoriteService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideFoodFavoriteServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public FoodFavoriteService get() {
    // The result of this call is a FoodFavoriteService, which is one of the inputs the search
    // client factory in this package takes.
    return provideFoodFavoriteService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideFoodFavoriteServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideFoodFavoriteServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static FoodFavoriteService provideFoodFavoriteService(ApiServiceModule instance, AuthRetrofitFactory authRetrofitFactory) {
    // A null from the module causes a NullPointerException here, so the service only reaches its
    // consumers when it is non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodFavoriteService(authRetrofitFactory));
  }
}
