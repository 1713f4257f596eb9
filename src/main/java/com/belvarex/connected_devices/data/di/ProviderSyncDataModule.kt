/*
 * Supplies the provider sync repository by passing both services into its implementation. Callers
 * receive it typed as the domain interface, so they depend only on that contract.
 */
package com.belvarex.connected_devices.data.di

import com.belvarex.connected_devices.data.ProviderSyncRepositoryImpl
import com.belvarex.connected_devices.data.services.HealthTrackingService
import com.belvarex.connected_devices.data.services.LegacyDeviceService
import com.belvarex.connected_devices.domain.ProviderSyncRepository

class ProviderSyncDataModule {

    @JvmName("provideDeviceSyncRepository\$_connected_devices_data")
    internal fun provideDeviceSyncRepository(
        healthTrackingService: HealthTrackingService,
        legacyDeviceService: LegacyDeviceService
    ): ProviderSyncRepository = ProviderSyncRepositoryImpl(
        healthTrackingService,
        legacyDeviceService
    )
}
