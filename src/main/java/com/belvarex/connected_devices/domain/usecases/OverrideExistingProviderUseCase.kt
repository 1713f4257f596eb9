/*
 * Applies a provider's scope changes: if the scope check passes, its enabled scopes are updated in
 * the repository; otherwise a connection URL is requested so the caller can redirect.
 */
package com.belvarex.connected_devices.domain.usecases

import com.belvarex.connected_devices.domain.ProviderSyncRepository
import com.belvarex.connected_devices.domain.exceptions.ScopeNotGrantedException
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.utils.ProviderValidations

class OverrideExistingProviderUseCase(private val providerSyncRepository: ProviderSyncRepository) {

    suspend operator fun invoke(provider: Provider): OverrideResult {
        try {
            // A ScopeNotGrantedException here switches to the redirect path; any other exception
            // propagates.
            ProviderValidations.checkIfScopeIsGranted(provider)
        } catch (_: ScopeNotGrantedException) {
            val url = providerSyncRepository.connectToProvider(provider)
            return OverrideResult.Redirect(url)
        }
        return OverrideResult.ProviderUpdated(providerSyncRepository.updateEnabledScopes(provider))
    }
}
