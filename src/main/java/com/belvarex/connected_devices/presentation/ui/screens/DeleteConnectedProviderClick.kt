/*
 * A View click listener that dispatches DeleteConnectedProvider for whatever provider
 * providerState holds when clicked. The clicked View argument is ignored, and no analytics event
 * is logged.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import android.view.View
import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel

private class DeleteConnectedProviderClick(
  private val viewModel: ProviderSyncViewModel,
  private val providerState: State<Provider>
) : (View) -> Unit {
  override fun invoke(it: View) {
    viewModel.dispatch(Action.DeleteConnectedProvider(providerState.value))
  }
}
