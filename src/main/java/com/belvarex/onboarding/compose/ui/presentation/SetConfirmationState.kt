/*
 * Reducer that writes the given confirmation status into requiresConfirmationResult, substituting
 * RequiresConfirmation.NONE when the status is null.
 */
package com.belvarex.onboarding.compose.ui.presentation

import com.belvarex.onboarding.compose.ui.screen.RequiresConfirmation

internal class SetConfirmationState(
    private val confirmationStatus: RequiresConfirmation?,
) : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(
            requiresConfirmationResult = confirmationStatus ?: RequiresConfirmation.NONE,
        )
    }
}
