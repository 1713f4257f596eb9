/*
 * A click handler that confirms a disconnect. After logging "disconnect_provider_confirm", it
 * dispatches DeleteConnectedProvider with the provider read at click time.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics

private class DisconnectProviderConfirmClick(
  private val localAnalytics: ProviderDetailsScreenAnalytics,
  private val viewModel: ProviderSyncViewModel,
  private val providerState: State<Provider>
) : () -> Unit {
  override fun invoke() {
    localAnalytics.track(
      "disconnect_provider_confirm",
      providerState.value.details.providerName
    )
    viewModel.dispatch(Action.DeleteConnectedProvider(providerState.value))
    // The two dispatches always go out in this order: the delete first, then the message
    // dismissal.
    viewModel.dispatch(Action.DismissMessages)
  }
}
