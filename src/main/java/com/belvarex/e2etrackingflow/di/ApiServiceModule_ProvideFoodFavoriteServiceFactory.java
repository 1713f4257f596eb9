/*
 * Produces a FoodFavoriteService by passing an AuthRetrofitFactory from its Provider to
 * ApiServiceModule.provideFoodFavoriteService. Each get() repeats both the provider lookup and the
 * module call, since this class keeps no instance of its own.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.food.favorites.data.FoodFavoriteService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideFoodFavoriteServiceFactory implements Factory<FoodFavoriteService> {
  private final ApiServiceModule module;

  /**
   * Only a Provider is held, not the AuthRetrofitFactory itself, so the factory instance may
   * differ from one get() call to the next if its binding is unscoped.
   */
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideFoodFavoriteServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public FoodFavoriteService get() {
    return provideFoodFavoriteService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideFoodFavoriteServiceFactory create(
      ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    // Static entry point for component wiring. It stores both arguments without checking them, so
    // a null module fails only later, inside get().
    return new ApiServiceModule_ProvideFoodFavoriteServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static FoodFavoriteService provideFoodFavoriteService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // Throws NullPointerException if provideFoodFavoriteService returns null, rather than letting
    // null reach the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodFavoriteService(authRetrofitFactory));
  }
}
