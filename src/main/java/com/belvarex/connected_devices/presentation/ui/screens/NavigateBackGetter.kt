/*
 * Private function class that reads the navigateBack flag from a State.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.presentation.State

private class NavigateBackGetter : (State) -> Boolean {
    override fun invoke(state: State): Boolean = state.navigateBack
}
