/*
 * Reconciles local-sync providers with the device's Bluetooth LE associations and builds a setup
 * intent from a deeplink. invoke looks at each local-sync provider that has a Bluetooth LE model
 * type. A provider that is newly associated is marked connected and registered. A provider that
 * has lost its associations is deleted and marked disconnected. Failures of either use case are
 * ignored.
 */
package com.belvarex.connected_devices.domain.usecases

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.bluetooth.manager.BluetoothLeManager
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.Scope
import com.belvarex.connected_devices.domain.models.ScopeType
import com.belvarex.foundation.auth.plugin.LoginPlugin

class LocalProvidersSyncUseCase(
    private val connectedToProviderUseCase: ConnectToProviderUseCase,
    private val deleteConnectedProviderUseCase: DeleteConnectedProviderUseCase,
    private val bluetoothLeManager: BluetoothLeManager
) {

    suspend operator fun invoke(providers: List<Provider>): List<Provider> {
        // Only local-sync providers are returned; any other provider in the input is dropped from
        // the result.
        val providersToReturn = providers.filter { it.details.isLocalSync }.toMutableList()
        // Connected providers taken from the input and passed to every connect call; this snapshot
        // is not updated as providers connect here.
        val connectedProviders = providers.filter { it.isConnected }.toMutableList()
        if (providersToReturn.isNotEmpty()) {
            providersToReturn.forEachIndexed { index, provider ->
                provider.details.getBluetoothLeModelType()?.let {
                    val hasLinkedDevices = bluetoothLeManager.hasAssociations(it)
                    // If there are associations but no connection, a connected copy is made; if
                    // there are no associations but a connection, a disconnected copy is made; if
                    // the two agree, the entry is left unchanged.
                    if (hasLinkedDevices && !provider.isConnected) {
                        providersToReturn[index] = provider
                            .copy(
                                scopes = listOf(Scope(ScopeType.WEIGHT, true, true)),
                                isConnected = true
                            )
                        try {
                            connectedToProviderUseCase(providersToReturn[index], connectedProviders)
                        } catch (_: Throwable) {
                            // no implementation
                        }
                    }else if (!hasLinkedDevices && provider.isConnected){
                        try {
                            deleteConnectedProviderUseCase(provider)
                        } catch (_: Throwable) {
                            // no implementation
                        }
                        providersToReturn[index] = provider
                            .copy(
                                scopes = listOf(Scope(ScopeType.WEIGHT, false, false)),
                                isConnected = false
                            )
                    }
                }
            }
            return providersToReturn
        }
        return providersToReturn
    }

    /**
     * Resolves the deeplink to navigation intents, takes the first one and flags it as initial
     * setup; returns null when no intent list comes back.
     */
    suspend fun getConairIntent(context: Context, deeplink: String): Intent? {
        val navigationList = LoginPlugin.Route.DeepLink.getIntents(
            context,
            Uri.parse(deeplink)
        )
        return navigationList?.get(0)
            ?.apply { putExtra("initial_setup", true) }
    }
}
