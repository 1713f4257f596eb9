/*
 * Looks up one Provider by its ProviderDetails and returns the repository's getSelectedProvider
 * result unchanged.
 */
package com.belvarex.connected_devices.domain.usecases

import com.belvarex.connected_devices.domain.ProviderSyncRepository
import com.belvarex.connected_devices.domain.models.Provider

class GetSelectedProviderUseCase(private val providerSyncRepository: ProviderSyncRepository) {

    suspend operator fun invoke(providerDetails: Provider.ProviderDetails): Provider {
        return providerSyncRepository.getSelectedProvider(providerDetails)
    }
}
