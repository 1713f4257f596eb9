/*
 * Connects a provider through the repository and returns the String that connectToProvider yields,
 * after checking its scopes against the providers already connected.
 */
package com.belvarex.connected_devices.domain.usecases

import com.belvarex.connected_devices.domain.ProviderSyncRepository
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.utils.ProviderValidations

class ConnectToProviderUseCase(
    private val providerSyncRepository: ProviderSyncRepository,
) {
    suspend operator fun invoke(provider: Provider, connectedProviders: List<Provider>): String {
        // This runs first, so a throw from the check means the repository is never called.
        ProviderValidations.checkForExistingScopes(provider, connectedProviders)
        return providerSyncRepository.connectToProvider(provider)
    }
}
