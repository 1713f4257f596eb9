/*
 * No-argument callback for cancelling a provider disconnect: it logs a cancel event named after
 * the current provider, then dispatches DismissMessages; no delete action is sent, so nothing here
 * removes the provider.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics

class DisconnectProviderCancel(
    private val localAnalytics: ProviderDetailsScreenAnalytics,
    private val viewModel: ProviderSyncViewModel,
    private val providerState: State<Provider>
) : () -> Unit {
    override operator fun invoke() {
        localAnalytics.track("disconnect_provider_cancel", providerState.value.details.providerName)
        viewModel.dispatch(Action.DismissMessages)
    }
}
