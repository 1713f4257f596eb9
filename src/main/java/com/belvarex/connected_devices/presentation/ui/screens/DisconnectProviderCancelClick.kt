/*
 * A click handler that cancels a disconnect. It logs "disconnect_provider_cancel" with the
 * provider's name, then dispatches DismissMessages.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics

private class DisconnectProviderCancelClick(
  private val localAnalytics: ProviderDetailsScreenAnalytics,
  private val viewModel: ProviderSyncViewModel,
  private val providerState: State<Provider>
) : () -> Unit {
  override fun invoke() {
    localAnalytics.track(
      "disconnect_provider_cancel",
      providerState.value.details.providerName
    )
    // Only a dismissal is sent, with no provider action, so the connection itself is not changed
    // by this handler.
    viewModel.dispatch(Action.DismissMessages)
  }
}
