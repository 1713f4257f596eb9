/*
 * Replaces any stored connected feedback with a fresh default ConnectedFeedback and leaves every
 * other field as it was.
 */
package com.belvarex.connected_devices.presentation

internal object ClearConnectedFeedbackReducer :
    (State) -> State {
    override fun invoke(state: State) =
        state.copy(connectedFeedback = ConnectedFeedback())
}
