/*
 * No-argument callback that dispatches DismissMessages to the view model and logs nothing to
 * analytics.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel

class DismissMessagesAction(private val viewModel: ProviderSyncViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.dispatch(Action.DismissMessages)
    }
}
