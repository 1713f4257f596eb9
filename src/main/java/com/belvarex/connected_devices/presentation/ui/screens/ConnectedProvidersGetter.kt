/*
 * Returns the State's connected providers list through a private function class typed as (State)
 * -> List<Provider>.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.State

private class ConnectedProvidersGetter : (State) -> List<Provider> {
    override fun invoke(state: State): List<Provider> = state.connectedProviders
}
