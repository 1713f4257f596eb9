/*
 * Builds a ProviderSyncRepository from a HealthTrackingService and a LegacyDeviceService through
 * ProviderSyncDataModule. The Factory form pulls both services from their Providers on each get.
 * The static method accepts already built services. The two service factories in the same package
 * produce exactly these inputs, so a graph can chain them: the AuthRetrofitFactory feeds both
 * services, and both services feed this repository.
 */
package com.belvarex.connected_devices.data.di;

import com.belvarex.connected_devices.data.services.HealthTrackingService;
import com.belvarex.connected_devices.data.services.LegacyDeviceService;
import com.belvarex.connected_devices.domain.ProviderSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderSyncDataModule_ProvideDeviceSyncRepository$_connected_devices_dataFactory implements Factory<ProviderSyncRepository> {
  private final ProviderSyncDataModule module;

  private final Provider<HealthTrackingService> healthTrackingServiceProvider;

  private final Provider<LegacyDeviceService> legacyDeviceServiceProvider;

  public ProviderSyncDataModule_ProvideDeviceSyncRepository$_connected_devices_dataFactory(
      ProviderSyncDataModule module,
      Provider<HealthTrackingService> healthTrackingServiceProvider,
      Provider<LegacyDeviceService> legacyDeviceServiceProvider) {
    this.module = module;
    this.healthTrackingServiceProvider = healthTrackingServiceProvider;
    this.legacyDeviceServiceProvider = legacyDeviceServiceProvider;
  }

  @Override
  public ProviderSyncRepository get() {
    // Both providers are called on every get, health tracking first and legacy second. Each get
    // can therefore trigger two service lookups before the repository is built.
    return provideDeviceSyncRepository$_connected_devices_data(module, healthTrackingServiceProvider.get(), legacyDeviceServiceProvider.get());
  }

  public static ProviderSyncDataModule_ProvideDeviceSyncRepository$_connected_devices_dataFactory create(
      ProviderSyncDataModule module,
      Provider<HealthTrackingService> healthTrackingServiceProvider,
      Provider<LegacyDeviceService> legacyDeviceServiceProvider) {
    // Stores the module and both providers untouched; nothing is resolved or validated until get.
    return new ProviderSyncDataModule_ProvideDeviceSyncRepository$_connected_devices_dataFactory(module, healthTrackingServiceProvider, legacyDeviceServiceProvider);
  }

  public static ProviderSyncRepository provideDeviceSyncRepository$_connected_devices_data(
      ProviderSyncDataModule instance, HealthTrackingService healthTrackingService,
      LegacyDeviceService legacyDeviceService) {
    // Passes both services to the module in the same order as the parameters. The result is
    // checked with checkNotNullFromProvides, which throws on null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceSyncRepository$_connected_devices_data(healthTrackingService, legacyDeviceService));
  }
}
