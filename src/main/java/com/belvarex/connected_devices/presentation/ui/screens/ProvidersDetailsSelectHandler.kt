/*
 * Wraps the two-argument provider callback as a one-argument handler that always passes true,
 * marking each call a selection.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.domain.models.Provider

private class ProvidersDetailsSelectHandler(
  private val onProviderClick: (provider: Provider, isSelection: Boolean) -> Unit
) : (Provider) -> Unit {
  override fun invoke(provider: Provider) {
    onProviderClick(provider, true)
  }
}
