/*
 * Supplies a MealTimeDetailService by passing an AuthRetrofitFactory to
 * ApiServiceModule.provideMealTimeDetailService. The AuthRetrofitFactory is taken from its
 * provider at request time. Both get() and outside callers go through the static helper, so the
 * null check is applied in one place.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.mydaysummary.data.MealTimeDetailService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideMealTimeDetailServiceFactory implements Factory<MealTimeDetailService> {
  private final ApiServiceModule module;

  /**
   * The provider is held rather than its value, so no AuthRetrofitFactory is built when this
   * factory is constructed.
   */
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideMealTimeDetailServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public MealTimeDetailService get() {
    // Nothing is cached here: each call resolves the provider again and invokes the module method
    // again.
    return provideMealTimeDetailService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideMealTimeDetailServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideMealTimeDetailServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static MealTimeDetailService provideMealTimeDetailService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a caller
    // never receives a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideMealTimeDetailService(authRetrofitFactory));
  }
}
