package com.belvarex.connected_devices.presentation.ui.screens

import android.view.View
import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics

/**
 * Retry path for a failed update. Unlike UpdateProviderClick it dispatches UpdateScopes, not
 * ConnectToProvider, and does not dismiss messages.
 */
private class UpdateProviderRetryClick(
  private val localAnalytics: ProviderDetailsScreenAnalytics,
  private val viewModel: ProviderSyncViewModel,
  private val modifiedProviderState: State<Provider>,
  private val connectedProvidersState: State<List<Provider>>
) : (View) -> Unit {
  override fun invoke(it: View) {
    // Same event name as a first update attempt. The retry flag is the only thing that separates
    // the two in analytics.
    localAnalytics.track(
      "update_provider",
      modifiedProviderState.value.details.providerName,
      mapOf("retry" to true)
    )
    viewModel.dispatch(
      Action.UpdateScopes(
        modifiedProviderState.value,
        connectedProvidersState.value
      )
    )
  }
}
