/*
 * Reducer that clears the error flag and keeps every other state field as it is.
 */
package com.belvarex.onboarding.compose.ui.presentation

internal class HandleActionResetState : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(
            error = false,
        )
    }
}
