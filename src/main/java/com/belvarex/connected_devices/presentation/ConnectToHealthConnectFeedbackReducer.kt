/*
 * Stops loading and replaces any earlier connected feedback with a new ConnectedFeedback built
 * with only isGoogleHealthConnect set to true.
 */
package com.belvarex.connected_devices.presentation

internal object ConnectToHealthConnectFeedbackReducer :
    (State) -> State {
    override fun invoke(
        state: State
    ) = state.copy(isLoading = false, connectedFeedback = ConnectedFeedback(isGoogleHealthConnect = true))
}
