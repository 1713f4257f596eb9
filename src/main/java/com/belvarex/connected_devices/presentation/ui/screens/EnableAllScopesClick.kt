/*
 * A click handler that dispatches EnableAllScopes; the action carries no provider or scope, only
 * the request itself.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel

private class EnableAllScopesClick(
  private val viewModel: ProviderSyncViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.dispatch(Action.EnableAllScopes)
  }
}
