/*
 * Checks a provider's scopes against the connected providers and its own granted scopes, then
 * saves its enabled scopes through the repository.
 */
package com.belvarex.connected_devices.domain.usecases

import com.belvarex.connected_devices.domain.ProviderSyncRepository
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.utils.ProviderValidations

class UpdateScopesUseCase(private val providerSyncRepository: ProviderSyncRepository) {
    suspend operator fun invoke(provider: Provider, connectedProviders: List<Provider>): Provider {
        // Both checks run before the repository call, so if either throws, the update is never
        // sent.
        ProviderValidations.checkForExistingScopes(provider, connectedProviders)
        ProviderValidations.checkIfScopeIsGranted(provider)
        return providerSyncRepository.updateEnabledScopes(provider)
    }
}
