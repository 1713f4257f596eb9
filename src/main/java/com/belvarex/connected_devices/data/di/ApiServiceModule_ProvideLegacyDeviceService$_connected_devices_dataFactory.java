/*
 * Supplies LegacyDeviceService from ApiServiceModule. get resolves an AuthRetrofitFactory from its
 * Provider on each call. The static method takes a resolved factory and can be called without a
 * Factory instance. Both forms delegate to the module and null-check its result.
 */
package com.belvarex.connected_devices.data.di;

import com.belvarex.connected_devices.data.services.LegacyDeviceService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideLegacyDeviceService$_connected_devices_dataFactory implements Factory<LegacyDeviceService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideLegacyDeviceService$_connected_devices_dataFactory(
      ApiServiceModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public LegacyDeviceService get() {
    // Resolves the provider lazily at each call, so building this Factory does not require an
    // AuthRetrofitFactory to exist yet.
    return provideLegacyDeviceService$_connected_devices_data(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideLegacyDeviceService$_connected_devices_dataFactory create(
      ApiServiceModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    // Constructs the Factory without touching either argument; a null module surfaces only later,
    // when get calls into it.
    return new ApiServiceModule_ProvideLegacyDeviceService$_connected_devices_dataFactory(module, authRetrofitFactoryProvider);
  }

  public static LegacyDeviceService provideLegacyDeviceService$_connected_devices_data(
      ApiServiceModule instance, AuthRetrofitFactory authRetrofitFactory) {
    // A null return from the module throws here instead of propagating to the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyDeviceService$_connected_devices_data(authRetrofitFactory));
  }
}
