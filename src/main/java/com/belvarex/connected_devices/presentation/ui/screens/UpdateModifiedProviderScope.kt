/*
 * A scope callback that passes each changed Scope to the view model as an UpdateModifiedProvider
 * action. The action also carries the modified provider read at call time.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.runtime.State
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.Scope
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel

private class UpdateModifiedProviderScope(
  private val viewModel: ProviderSyncViewModel,
  private val modifiedProviderState: State<Provider>
) : (Scope) -> Unit {
  override fun invoke(updatedScope: Scope) {
    // No merging happens here: the current modified provider and the single updated scope are
    // passed as separate values.
    viewModel.dispatch(
      Action.UpdateModifiedProvider(
        modifiedProviderState.value, updatedScope
      )
    )
  }
}
