package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics

private class UpdateProviderClick(
  private val localAnalytics: ProviderDetailsScreenAnalytics,
  private val viewModel: ProviderSyncViewModel,
  private val modifiedProviderState: State<Provider>,
  private val connectedProvidersState: State<List<Provider>>
) : () -> Unit {
  /**
   * Connects using the modified copy of the provider, passing the connected providers list read at
   * click time.
   */
  override fun invoke() {
    localAnalytics.track("update_provider", modifiedProviderState.value.details.providerName)
    viewModel.dispatch(
      Action.ConnectToProvider(
        modifiedProviderState.value,
        connectedProvidersState.value
      )
    )
    // Dismissal comes after the connect dispatch, so the open message is closed only once the
    // update has been requested.
    viewModel.dispatch(Action.DismissMessages)
  }
}
