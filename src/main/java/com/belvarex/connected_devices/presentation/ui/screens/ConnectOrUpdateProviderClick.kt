/*
 * A click handler with no arguments that logs an analytics event and then dispatches one action to
 * ProviderSyncViewModel. All Compose State values are read at click time, not when the handler is
 * built.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics

private class ConnectOrUpdateProviderClick(
  private val localAnalytics: ProviderDetailsScreenAnalytics,
  private val viewModel: ProviderSyncViewModel,
  private val providerState: State<Provider>,
  private val modifiedProviderState: State<Provider>,
  private val connectedProvidersState: State<List<Provider>>
) : () -> Unit {
  override fun invoke() {
    // The branch depends on the unmodified providerState, but the event and payload come from
    // modifiedProviderState. A connected provider gives "update_provider" plus UpdateScopes;
    // otherwise it gives "connect_provider" plus ConnectToProvider.
    if (providerState.value.isConnected) {
      localAnalytics.track(
        "update_provider",
        modifiedProviderState.value.details.providerName
      )
      viewModel.dispatch(
        Action.UpdateScopes(
          modifiedProviderState.value,
          connectedProvidersState.value
        )
      )
    } else {
      localAnalytics.track(
        "connect_provider",
        modifiedProviderState.value.details.providerName
      )
      viewModel.dispatch(
        Action.ConnectToProvider(
          modifiedProviderState.value,
          connectedProvidersState.value
        )
      )
    }
  }
}
