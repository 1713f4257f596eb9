/*
 * Dispatches an override action for the edited provider, then DismissMessages. The override goes
 * out first, so the view model receives it before messages are cleared; no analytics event is
 * logged.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel

class OverrideProviderClick(
    private val viewModel: ProviderSyncViewModel,
    private val modifiedProviderState: State<Provider>
) : () -> Unit {
    override operator fun invoke() {
        viewModel.dispatch(Action.OverrideExistingProvider(modifiedProviderState.value))
        viewModel.dispatch(Action.DismissMessages)
    }
}
