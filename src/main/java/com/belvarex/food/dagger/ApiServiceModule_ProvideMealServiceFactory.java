/*
 * Supplies a MealService by resolving an AuthRetrofitFactory and a Moshi instance and passing both
 * to provideMealService on the stored ApiServiceModule. The constructor and create() do no
 * resolving. Each get() asks both providers again and calls the module once, so the factory keeps
 * no result.
 */
package com.belvarex.food.dagger;

import com.squareup.moshi.Moshi;
import com.belvarex.food.foods.service.MealService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideMealServiceFactory implements Factory<MealService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  /**
   * Unlike the single-provider factories in this package, this one also passes a Moshi instance on
   * to the module.
   */
  private final Provider<Moshi> moshiProvider;

  public ApiServiceModule_ProvideMealServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MealService get() {
    // The AuthRetrofitFactory is resolved before Moshi. If it throws, Moshi is never requested and
    // no service is built.
    return provideMealService(module, authRetrofitFactoryProvider.get(), moshiProvider.get());
  }

  public static ApiServiceModule_ProvideMealServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider, Provider<Moshi> moshiProvider) {
    return new ApiServiceModule_ProvideMealServiceFactory(module, authRetrofitFactoryProvider, moshiProvider);
  }

  public static MealService provideMealService(ApiServiceModule instance, AuthRetrofitFactory authRetrofitFactory, Moshi moshi) {
    // Both arguments reach the module unchanged, and a null service is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMealService(authRetrofitFactory, moshi));
  }
}
