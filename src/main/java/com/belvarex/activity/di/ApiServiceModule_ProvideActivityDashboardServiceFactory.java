/*
 * Supplies ActivityDashboardService instances. get pulls an AuthRetrofitFactory from its provider
 * and lets the ApiServiceModule build the service from it. The static provide method rejects a
 * null result, and nothing is cached, so every get call runs the module method again.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.dashboard.network.ActivityDashboardService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideActivityDashboardServiceFactory implements Factory<ActivityDashboardService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideActivityDashboardServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public ActivityDashboardService get() {
    // The Retrofit factory is requested from its provider on each call rather than once at
    // construction.
    return provideActivityDashboardService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideActivityDashboardServiceFactory create(
      ApiServiceModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideActivityDashboardServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static ActivityDashboardService provideActivityDashboardService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityDashboardService(authRetrofitFactory));
  }
}
