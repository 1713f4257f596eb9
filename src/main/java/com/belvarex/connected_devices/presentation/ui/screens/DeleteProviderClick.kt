/*
 * Click handler that dispatches a delete action for the connected provider; providerState is read
 * at click time, so the current provider is sent, and no analytics event is logged.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import android.view.View
import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel

class DeleteProviderClick(
    private val viewModel: ProviderSyncViewModel,
    private val providerState: State<Provider>
) : (View) -> Unit {
    override operator fun invoke(it: View) {
        viewModel.dispatch(Action.DeleteConnectedProvider(providerState.value))
    }
}
