package com.belvarex.connected_devices.presentation.ui.screens

import android.view.View
import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics

/**
 * Retry path for a failed connect. It takes both provider states because analytics and the
 * dispatched action use different ones.
 */
private class ConnectProviderRetryClick(
  private val localAnalytics: ProviderDetailsScreenAnalytics,
  private val viewModel: ProviderSyncViewModel,
  private val providerState: State<Provider>,
  private val modifiedProviderState: State<Provider>,
  private val connectedProvidersState: State<List<Provider>>
) : (View) -> Unit {
  override fun invoke(it: View) {
    // The event name comes from providerState, while the connect below sends
    // modifiedProviderState.
    localAnalytics.track(
      "connect_provider",
      providerState.value.details.providerName,
      mapOf("retry" to true)
    )
    viewModel.dispatch(
      Action.ConnectToProvider(
        modifiedProviderState.value,
        connectedProvidersState.value
      )
    )
  }
}
