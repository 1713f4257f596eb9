/*
 * A tap handler with the same effect as DismissMessagesClick: each call dispatches DismissMessages
 * and logs no analytics.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel

private class DismissMessagesTap(
  private val viewModel: ProviderSyncViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.dispatch(Action.DismissMessages)
  }
}
