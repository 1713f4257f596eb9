/*
 * Dagger factory for FavoriteActivityClient: get reads a FavoriteActivityService from its provider
 * and passes it to ApiClientModule's provide method through the static proxy. Both fields are
 * final and set once, and no result is cached, so every get calls the provider and the module
 * again.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.favorites.network.FavoriteActivityClient;
import com.belvarex.activity.favorites.network.FavoriteActivityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideFavoriteActivityClientFactory implements Factory<FavoriteActivityClient> {
  private final ApiClientModule module;

  private final Provider<FavoriteActivityService> favoriteActivityServiceProvider;

  public ApiClientModule_ProvideFavoriteActivityClientFactory(ApiClientModule module, Provider<FavoriteActivityService> favoriteActivityServiceProvider) {
    this.module = module;
    this.favoriteActivityServiceProvider = favoriteActivityServiceProvider;
  }

  @Override
  public FavoriteActivityClient get() {
    return proxyProvideFavoriteActivityClient(module, favoriteActivityServiceProvider.get());
  }

  public static ApiClientModule_ProvideFavoriteActivityClientFactory create(ApiClientModule module, Provider<FavoriteActivityService> favoriteActivityServiceProvider) {
    return new ApiClientModule_ProvideFavoriteActivityClientFactory(module, favoriteActivityServiceProvider);
  }

  /**
   * Static form of get that takes the service directly; a null from the module's provide method
   * becomes a NullPointerException with the message shown.
   */
  public static FavoriteActivityClient proxyProvideFavoriteActivityClient(ApiClientModule instance, FavoriteActivityService favoriteActivityService) {
    return Preconditions.checkNotNull(instance.provideFavoriteActivityClient(favoriteActivityService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
