/*
 * Returns the State's modifiedProvider, which may be null, through a private function class.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.State

private class ModifiedProviderGetter : (State) -> Provider? {
    override fun invoke(state: State): Provider? = state.modifiedProvider
}
