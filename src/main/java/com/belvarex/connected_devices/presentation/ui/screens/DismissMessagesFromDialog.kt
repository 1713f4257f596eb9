/*
 * Dispatches DismissMessages to the view model and does nothing else, the same as
 * DismissMessagesAction in this package.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel

class DismissMessagesFromDialog(private val viewModel: ProviderSyncViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.dispatch(Action.DismissMessages)
    }
}
