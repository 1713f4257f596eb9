/*
 * Handles a retry click on connecting a provider: it logs a connect event marked as a retry, then
 * dispatches a connect action to the view model.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import android.view.View
import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics

class ConnectProviderRetryClick(
    private val localAnalytics: ProviderDetailsScreenAnalytics,
    private val viewModel: ProviderSyncViewModel,
    private val providerState: State<Provider>,
    private val modifiedProviderState: State<Provider>,
    private val connectedProvidersState: State<List<Provider>>
) : (View) -> Unit {
    override operator fun invoke(it: View) {
        localAnalytics.track("connect_provider", providerState.value.details.providerName, mapOf("retry" to true))
        // Both states are read on each click, so the action carries the edited provider and the
        // connected list as they are now, not as they were when this handler was built.
        viewModel.dispatch(Action.ConnectToProvider(modifiedProviderState.value, connectedProvidersState.value))
    }
}
