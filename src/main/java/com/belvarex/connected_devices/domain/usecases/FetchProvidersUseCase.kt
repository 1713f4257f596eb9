/*
 * Loads providers from the repository and drops any that are hidden or whose feature gates are
 * off. It then overlays local sync state, writes the merged list back to the repository and to
 * UpdateLwdUseCase, and splits it into connected and unconnected groups.
 */
package com.belvarex.connected_devices.domain.usecases

import com.belvarex.bluetooth.BluetoothLeBuildUtil
import com.belvarex.connected_devices.domain.ProviderSyncRepository
import com.belvarex.connected_devices.domain.feature.ConnectedDevicesFeature
import com.belvarex.connected_devices.domain.models.Provider.ProviderDetails
import com.belvarex.connected_devices.domain.models.ProviderList
import com.belvarex.diabetes.feature.DiabetesFeature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.health.connect.feature.HealthConnectFeature

class FetchProvidersUseCase(
    private val providerSyncRepository: ProviderSyncRepository,
    private val localProviderSyncUseCase: LocalProvidersSyncUseCase,
    private val updateLwdUseCase: UpdateLwdUseCase,
    private val isCompanionServicesSupported: Boolean
) {
    /**
     * @param fetchFromCache if true, cached response will be returned if available.
     */
    suspend operator fun invoke(fetchFromCache: Boolean = false): ProviderList {
        val providers = providerSyncRepository
            .fetchProviders(fetchFromCache = fetchFromCache)
            .filter {
                // APPLE_HEALTH and UNKNOWN are always removed. ABBOTT, CONAIR and
                // GOOGLE_HEALTH_CONNECT stay only when their check returns true, and every other
                // provider passes.
                it.details != ProviderDetails.APPLE_HEALTH &&
                    it.details != ProviderDetails.UNKNOWN &&
                (
                    it.details != ProviderDetails.ABBOTT ||
                    isAbbottEnabled()
                ) &&
                    (
                        it.details != ProviderDetails.CONAIR ||
                        isConairEnabled()
                    ) &&
                    (
                        it.details != ProviderDetails.GOOGLE_HEALTH_CONNECT ||
                        isGoogleHealthConnectSupported()
                    )
            }
        val localProviders = localProviderSyncUseCase.invoke(providers)
        val providersWithSyncStatus = if (localProviders.isNotEmpty()) {
            // A local entry replaces the repository entry with equal details, and the repository
            // order is kept. For example, if only CONAIR has a local entry, just that element is
            // swapped.
            providers.map { localProviders.find { localProvider -> localProvider.details == it.details } ?: it }
        } else {
            providers
        }
        // Both writes get the merged list before the split, so connected and unconnected providers
        // are included.
        providerSyncRepository.updateProviders(providersWithSyncStatus)
        updateLwdUseCase(providersWithSyncStatus)
        return ProviderList(
            providersWithSyncStatus.filter { it.isConnected },
            providersWithSyncStatus.filterNot { it.isConnected }
        )
    }

    private fun isAbbottEnabled(): Boolean {
        return DiabetesFeature.ABBOTT_INT_COMMERCIAL_MVP.isEnabled
    }

    private fun isConairEnabled(): Boolean {
        // All three must hold, so CONAIR is hidden without companion services even when its flag
        // is on.
        return ConnectedDevicesFeature.CONAIR_SCALE.isEnabled &&
                BluetoothLeBuildUtil.isMinSupportedSdk &&
                isCompanionServicesSupported
    }

    private fun isGoogleHealthConnectSupported(): Boolean {
        return HealthConnectFeature.GOOGLE_HEALTH_CONNECT.isEnabled
    }
}
