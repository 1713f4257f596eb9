/*
 * Supplies a FoodService by handing a resolved AuthRetrofitFactory to provideFoodService on the
 * stored ApiServiceModule. Only get() resolves anything. Each call resolves the provider anew and
 * calls the module method once, so the factory caches nothing.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.foods.service.FoodService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideFoodServiceFactory implements Factory<FoodService> {
  /**
   * Used as the receiver for the module call; get() passes this same object each time.
   */
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideFoodServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public FoodService get() {
    return provideFoodService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideFoodServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideFoodServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static FoodService provideFoodService(ApiServiceModule instance, AuthRetrofitFactory authRetrofitFactory) {
    // The module's return value is checked for null, and a null causes a NullPointerException
    // instead of an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodService(authRetrofitFactory));
  }
}
