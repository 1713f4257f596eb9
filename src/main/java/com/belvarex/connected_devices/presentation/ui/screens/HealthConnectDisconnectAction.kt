/*
 * Handles a disconnect click by recording a disconnect_provider analytics event, then dispatching
 * DisconnectButtonClicked to the view model.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics

internal class HealthConnectDisconnectAction(
    private val localAnalytics: ProviderDetailsScreenAnalytics,
    private val viewModel: ProviderSyncViewModel,
    private val providerState: State<Provider>
) : () -> Unit {
    override fun invoke() {
        // Names the provider from providerState, not the modified copy, and tracks before
        // dispatching so the event is recorded even if dispatch changes state.
        localAnalytics.track(
            "disconnect_provider",
            providerState.value.details.providerName
        )
        viewModel.dispatch(Action.DisconnectButtonClicked)
    }
}
