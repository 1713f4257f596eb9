/*
 * Supplies a FoodSearchService by handing an AuthRetrofitFactory, resolved from its provider on
 * each request, to ApiServiceModule.provideSearchService. get() and outside callers both go
 * through the static helper, which rejects a null result.
 */
package com.belvarex.food.dagger;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.search.retrofit.FoodSearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideSearchServiceFactory implements Factory<FoodSearchService> {
  private final ApiServiceModule module;

  /**
   * Only the provider is kept, so constructing this factory creates no AuthRetrofitFactory.
   */
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideSearchServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public FoodSearchService get() {
    // No result is stored, so each call fetches a fresh dependency and asks the module again.
    return provideSearchService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideSearchServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideSearchServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static FoodSearchService provideSearchService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchService(authRetrofitFactory));
  }
}
