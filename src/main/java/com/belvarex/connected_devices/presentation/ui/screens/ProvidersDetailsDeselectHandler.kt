/*
 * Adapts the two-argument provider callback into a one-argument handler that always passes false,
 * reporting each call as a deselection.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.domain.models.Provider

private class ProvidersDetailsDeselectHandler(
  private val onProviderClick: (provider: Provider, isSelection: Boolean) -> Unit
) : (Provider) -> Unit {
  override fun invoke(provider: Provider) {
    onProviderClick(provider, false)
  }
}
