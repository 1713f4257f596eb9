/*
 * Syncs one provider chosen by name and returns the repository's updated Provider. The name is
 * first turned into ProviderDetails, and the same details go to the repository on every branch.
 */
package com.belvarex.connected_devices.domain.usecases

import com.belvarex.connected_devices.domain.ProviderSyncRepository
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.Provider.ProviderDetails

class SyncSelectedProviderUseCase(
    private val providerSyncRepository: ProviderSyncRepository,
    private val legacyDevicesUseCase:LegacyDevicesUseCase
) {

    suspend operator fun invoke(providerName: String): Provider {
        val details = ProviderDetails.parseProviderDetailsFromDomain(providerName)
        return when (details) {
            // Only these three providers also mark the legacy-devices banner as dismissed, and
            // that happens before the sync starts.
            ProviderDetails.FITBIT, ProviderDetails.GOOGLE_FIT, ProviderDetails.GARMIN-> {
                legacyDevicesUseCase.markBannerAsDismissed()
                providerSyncRepository.syncSelectedProvider(details)
            }
            else -> {
                providerSyncRepository.syncSelectedProvider(details)
            }
        }
    }
}
