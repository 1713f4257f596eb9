/*
 * Supplies HealthTrackingService from ApiServiceModule in two ways. The Factory form reads an
 * AuthRetrofitFactory from its Provider each time get is called. The static method takes an
 * already resolved AuthRetrofitFactory and can be called directly, as DaggerConairComponent does.
 * Both paths end in the same null-checked module call.
 */
package com.belvarex.connected_devices.data.di;

import com.belvarex.connected_devices.data.services.HealthTrackingService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory implements Factory<HealthTrackingService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory(
      ApiServiceModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public HealthTrackingService get() {
    // The provider is read on every get rather than once at construction, so each request sees
    // whatever AuthRetrofitFactory the provider currently yields.
    return provideHealthTrackingService$_connected_devices_data(module, authRetrofitFactoryProvider.get());
  }

  /**
   * Only wraps the constructor; no provider is resolved until get is called.
   */
  public static ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory create(
      ApiServiceModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory(module, authRetrofitFactoryProvider);
  }

  public static HealthTrackingService provideHealthTrackingService$_connected_devices_data(
      ApiServiceModule instance, AuthRetrofitFactory authRetrofitFactory) {
    // checkNotNullFromProvides throws if the module method returns null, so neither path ever
    // hands out a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideHealthTrackingService$_connected_devices_data(authRetrofitFactory));
  }
}
