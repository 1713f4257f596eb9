/*
 * Builds a ConnectToHealthConnect action from the permissions Health Connect currently reports as
 * granted and the three provider states, then dispatches it to the view model.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel

internal class HealthConnectAppLaunchAction(
    val viewModel: ProviderSyncViewModel,
    private val providerState: State<Provider>,
    private val modifiedProviderState: State<Provider>,
    private val connectedProvidersState: State<List<Provider>>
) {
    /**
     * Runs inside a coroutine because the grant query suspends; the states are read only after the
     * query returns.
     */
    suspend fun run() {
        val grantedPermissions = viewModel.healthConnectManager.grantedPermissions()

        viewModel.dispatch(
            Action.ConnectToHealthConnect(
                null,
                grantedPermissions,
                providerState.value,
                modifiedProviderState.value,
                connectedProvidersState.value
            )
        )
    }
}
