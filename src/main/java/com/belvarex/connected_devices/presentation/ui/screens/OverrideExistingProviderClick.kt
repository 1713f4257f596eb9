/*
 * A click handler that dispatches OverrideExistingProvider with the modified provider read at
 * click time, then dismisses messages.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel

private class OverrideExistingProviderClick(
  private val viewModel: ProviderSyncViewModel,
  private val modifiedProviderState: State<Provider>
) : () -> Unit {
  override fun invoke() {
    viewModel.dispatch(Action.OverrideExistingProvider(modifiedProviderState.value))
    // The dismissal follows the override dispatch, so both actions reach the view model in that
    // order.
    viewModel.dispatch(Action.DismissMessages)
  }
}
