/*
 * Supplies ProviderSyncRepository from two service dependencies, a HealthTrackingService and a
 * LegacyDeviceService. Each is resolved from its provider on every get() and passed to the
 * module's provider method in that order.
 */
package com.belvarex.myday.di;

import com.belvarex.connected_devices.data.services.HealthTrackingService;
import com.belvarex.connected_devices.data.services.LegacyDeviceService;
import com.belvarex.connected_devices.domain.ProviderSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDayModule_Companion_ProvideProviderSyncRepositoryFactory implements Factory<ProviderSyncRepository> {
  private final Provider<HealthTrackingService> healthTrackingServiceProvider;

  private final Provider<LegacyDeviceService> legacyDeviceServiceProvider;

  public MyDayModule_Companion_ProvideProviderSyncRepositoryFactory(
      Provider<HealthTrackingService> healthTrackingServiceProvider,
      Provider<LegacyDeviceService> legacyDeviceServiceProvider) {
    this.healthTrackingServiceProvider = healthTrackingServiceProvider;
    this.legacyDeviceServiceProvider = legacyDeviceServiceProvider;
  }

  @Override
  public ProviderSyncRepository get() {
    // The health tracking service is resolved before the legacy device service, and both must be
    // obtainable before the repository is built.
    return provideProviderSyncRepository(healthTrackingServiceProvider.get(), legacyDeviceServiceProvider.get());
  }

  public static ProviderSyncRepository provideProviderSyncRepository(
      HealthTrackingService healthTrackingService, LegacyDeviceService legacyDeviceService) {
    // A null repository from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MyDayModule.Companion.provideProviderSyncRepository(healthTrackingService, legacyDeviceService));
  }
}
