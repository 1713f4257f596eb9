/*
 * Turns off the connect-device card flag and keeps all other state as it was.
 */
package com.belvarex.weight.weightjourney.presentation

internal object HideConnectDeviceCardState : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(shouldShowConnectDeviceCard = false)
    }

}
