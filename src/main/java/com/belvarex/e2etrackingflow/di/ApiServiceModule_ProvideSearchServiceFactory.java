/*
 * Supplies a FoodSearchService by passing an AuthRetrofitFactory from its Provider to
 * ApiServiceModule.provideSearchService. Its output type is one of the inputs that the search
 * client factory consumes.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.data.FoodSearchService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideSearchServiceFactory implements Factory<FoodSearchService> {
  private final ApiServiceModule module;

  /**
   * Read only inside get(), so constructing this factory never touches the AuthRetrofitFactory
   * binding.
   */
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideSearchServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public FoodSearchService get() {
    // Each call resolves the provider and calls the module again, so callers of get() can receive
    // distinct FoodSearchService objects.
    return provideSearchService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideSearchServiceFactory create(
      ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideSearchServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static FoodSearchService provideSearchService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // Throws NullPointerException if the module returns null for the search service.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchService(authRetrofitFactory));
  }
}
