/*
 * Turns a permission result into a ConnectToHealthConnect action, pairing the set given at
 * construction with the grants the manager reports when run executes.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel

internal class HealthConnectPermissionsResultAction(
    private val permissions: Set<String>,
    private val viewModel: ProviderSyncViewModel,
    private val providerState: State<Provider>,
    private val modifiedProviderState: State<Provider>,
    private val connectedProvidersState: State<List<Provider>>
) {
    /**
     * Must be called from a coroutine; the provider states are read at dispatch time, not at
     * construction.
     */
    suspend fun run() {
        val grantedPermissions = viewModel.healthConnectManager.grantedPermissions()
        viewModel.dispatch(
            Action.ConnectToHealthConnect(
                permissions,
                grantedPermissions,
                providerState.value,
                modifiedProviderState.value,
                connectedProvidersState.value
            )
        )
    }
}
