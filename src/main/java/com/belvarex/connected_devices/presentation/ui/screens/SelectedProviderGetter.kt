/*
 * Returns the nullable selected provider from a State through a private (State) -> Provider?
 * class.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.State

private class SelectedProviderGetter : (State) -> Provider? {
    override fun invoke(state: State): Provider? = state.selectedProvider
}
