/*
 * Yields a MealTimeDetailService by feeding an AuthRetrofitFactory, fetched from its Provider,
 * into ApiServiceModule.provideMealTimeDetailService. No state is kept beyond the module and the
 * provider reference. Every get() therefore performs a new lookup and a new module call.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.data.MealTimeDetailService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideMealTimeDetailServiceFactory implements Factory<MealTimeDetailService> {
  private final ApiServiceModule module;

  /**
   * Stored as a Provider so the AuthRetrofitFactory is obtained lazily, at get() time, rather than
   * when the component creates this factory.
   */
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideMealTimeDetailServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public MealTimeDetailService get() {
    return provideMealTimeDetailService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideMealTimeDetailServiceFactory create(
      ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    // Plain construction with no validation. Null arguments are only detected when get()
    // dereferences them.
    return new ApiServiceModule_ProvideMealTimeDetailServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static MealTimeDetailService provideMealTimeDetailService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // Guards the module's result with checkNotNullFromProvides, which throws NullPointerException
    // on null.
    return Preconditions.checkNotNullFromProvides(instance.provideMealTimeDetailService(authRetrofitFactory));
  }
}
