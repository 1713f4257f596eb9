/*
 * View click handler for retrying an update: it logs the same update event as UpdateProviderClick
 * but flagged as a retry, then dispatches UpdateScopes with the edited provider and the connected
 * list.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import android.view.View
import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics

class UpdateProviderRetryClick(
    private val localAnalytics: ProviderDetailsScreenAnalytics,
    private val viewModel: ProviderSyncViewModel,
    private val modifiedProviderState: State<Provider>,
    private val connectedProvidersState: State<List<Provider>>
) : (View) -> Unit {
    override operator fun invoke(it: View) {
        localAnalytics.track("update_provider", modifiedProviderState.value.details.providerName, mapOf("retry" to true))
        // Unlike UpdateProviderClick, this sends UpdateScopes and does not dismiss messages
        // afterwards.
        viewModel.dispatch(Action.UpdateScopes(modifiedProviderState.value, connectedProvidersState.value))
    }
}
