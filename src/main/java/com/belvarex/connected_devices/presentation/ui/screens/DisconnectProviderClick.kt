/*
 * A click handler for starting a disconnect. It logs "disconnect_provider" with the name of the
 * current provider, then dispatches DisconnectButtonClicked.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics

private class DisconnectProviderClick(
  private val localAnalytics: ProviderDetailsScreenAnalytics,
  private val viewModel: ProviderSyncViewModel,
  private val providerState: State<Provider>
) : () -> Unit {
  override fun invoke() {
    localAnalytics.track(
      "disconnect_provider",
      providerState.value.details.providerName
    )
    // Unlike the confirm handler, nothing is deleted here, and DisconnectButtonClicked carries no
    // provider payload.
    viewModel.dispatch(Action.DisconnectButtonClicked)
  }
}
