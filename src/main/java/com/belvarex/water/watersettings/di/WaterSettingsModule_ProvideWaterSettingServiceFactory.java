/*
 * Creates the WaterSettingsService for injection: the AuthRetrofitFactory is taken from its
 * provider on every get and handed to the static WaterSettingsModule.provideWaterSettingService.
 */
package com.belvarex.water.watersettings.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.water.watersettings.data.WaterSettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaterSettingsModule_ProvideWaterSettingServiceFactory implements Factory<WaterSettingsService> {
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public WaterSettingsModule_ProvideWaterSettingServiceFactory(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public WaterSettingsService get() {
    return provideWaterSettingService(authRetrofitFactoryProvider.get());
  }

  public static WaterSettingsService provideWaterSettingService(
      AuthRetrofitFactory authRetrofitFactory) {
    // A null service from the module becomes a NullPointerException here rather than failing
    // later, at the first use of the service.
    return Preconditions.checkNotNullFromProvides(WaterSettingsModule.provideWaterSettingService(authRetrofitFactory));
  }
}
