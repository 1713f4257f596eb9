/*
 * A parameterless click handler that only dispatches DismissMessages; the view model reference is
 * its only state.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel

private class DismissMessagesClick(
  private val viewModel: ProviderSyncViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.dispatch(Action.DismissMessages)
  }
}
