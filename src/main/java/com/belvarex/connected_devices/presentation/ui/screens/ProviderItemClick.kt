/*
 * Click handler that binds one provider up front, so each call passes that provider to the
 * callback.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.domain.models.Provider

private class ProviderItemClick(
  private val onClick: (provider: Provider) -> Unit,
  private val provider: Provider
) : () -> Unit {
  override fun invoke() {
    onClick(provider)
  }
}
