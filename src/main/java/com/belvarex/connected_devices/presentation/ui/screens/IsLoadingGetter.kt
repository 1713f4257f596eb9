/*
 * Private function class that returns the isLoading flag of a given State.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.presentation.State

private class IsLoadingGetter : (State) -> Boolean {
    override fun invoke(state: State): Boolean = state.isLoading
}
