/*
 * Turns an AuthRetrofitFactory into a FoodService by delegating to
 * ApiServiceModule.provideFoodService. get() re-resolves the provider on each call, so repeated
 * calls produce separate module invocations.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.food.foods.service.FoodService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideFoodServiceFactory implements Factory<FoodService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideFoodServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public FoodService get() {
    // Two steps in order: resolve the AuthRetrofitFactory, then run the module method through the
    // null-checking static helper.
    return provideFoodService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideFoodServiceFactory create(
      ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideFoodServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static FoodService provideFoodService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // A null from provideFoodService becomes a NullPointerException at this point instead of a
    // null injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodService(authRetrofitFactory));
  }
}
