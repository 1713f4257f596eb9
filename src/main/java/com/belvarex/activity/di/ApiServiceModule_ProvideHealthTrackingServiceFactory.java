/*
 * Supplies HealthTrackingService instances. get pulls an AuthRetrofitFactory from its provider and
 * lets the ApiServiceModule build the service from it. The static provide method rejects a null
 * result. With no stored result, every get call runs the module method again.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.healthtrackingservice.HealthTrackingService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideHealthTrackingServiceFactory implements Factory<HealthTrackingService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideHealthTrackingServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public HealthTrackingService get() {
    // The Retrofit factory comes from the provider anew on each call.
    return provideHealthTrackingService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideHealthTrackingServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideHealthTrackingServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static HealthTrackingService provideHealthTrackingService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // Throws a NullPointerException if the module returns null, so callers never receive a null
    // service.
    return Preconditions.checkNotNullFromProvides(instance.provideHealthTrackingService(authRetrofitFactory));
  }
}
