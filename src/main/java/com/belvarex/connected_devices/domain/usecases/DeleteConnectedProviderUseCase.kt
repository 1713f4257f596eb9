/*
 * Deletes a provider through the repository and reports whether the response was successful. For a
 * locally synced provider that maps to a Bluetooth LE model type, the Bluetooth association is
 * removed first.
 */
package com.belvarex.connected_devices.domain.usecases

import com.belvarex.bluetooth.manager.BluetoothLeManager
import com.belvarex.connected_devices.domain.ProviderSyncRepository
import com.belvarex.connected_devices.domain.models.Provider

class DeleteConnectedProviderUseCase(
    private val providerSyncRepository: ProviderSyncRepository,
    private val bluetoothLeManager: BluetoothLeManager
) {
    suspend operator fun invoke(provider: Provider): Boolean {
        if (provider.details.isLocalSync) {
            val bluetoothLeModelType = provider.details.getBluetoothLeModelType()
            // Only CONAIR maps to a model type, so other local providers go straight to the
            // repository delete.
            if (bluetoothLeModelType != null) {
                bluetoothLeManager.removeAssociation(bluetoothLeModelType)
            }
        }
        val response = providerSyncRepository.deleteConnectedProvider(provider)
        return response.isSuccessful
    }
}
