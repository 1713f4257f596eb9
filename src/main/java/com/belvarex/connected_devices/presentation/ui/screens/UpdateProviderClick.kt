/*
 * Update click handler: it logs an update event under the edited provider's name, dispatches a
 * connect action with the edited provider and the current connected list, then dismisses messages.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics

class UpdateProviderClick(
    private val localAnalytics: ProviderDetailsScreenAnalytics,
    private val viewModel: ProviderSyncViewModel,
    private val modifiedProviderState: State<Provider>,
    private val connectedProvidersState: State<List<Provider>>
) : () -> Unit {
    override operator fun invoke() {
        localAnalytics.track("update_provider", modifiedProviderState.value.details.providerName)
        // Updating reuses ConnectToProvider rather than UpdateScopes, which
        // UpdateProviderRetryClick sends instead.
        viewModel.dispatch(Action.ConnectToProvider(modifiedProviderState.value, connectedProvidersState.value))
        viewModel.dispatch(Action.DismissMessages)
    }
}
