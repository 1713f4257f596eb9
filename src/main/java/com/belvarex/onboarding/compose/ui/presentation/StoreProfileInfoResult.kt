/*
 * Maps the profile-storing request's Async state onto the loading, error and completion flags.
 * Loading turns the loading flag on. Success clears it and marks profile creation complete. Fail
 * clears it, raises error and resets allQuestionsAnswered.
 */
package com.belvarex.onboarding.compose.ui.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success

internal class StoreProfileInfoResult : (State, Async<Unit>) -> State {
    override fun invoke(state: State, result: Async<Unit>): State {
        return when (result) {
            is Fail -> {
                state.copy(
                    loading = false,
                    error = true,
                    allQuestionsAnswered = false,
                )
            }

            is Loading -> {
                state.copy(
                    loading = true,
                )
            }

            is Success -> {
                state.copy(
                    loading = false,
                    profileCreationComplete = true,
                )
            }

            else -> {
                // Any other result, such as Uninitialized, returns the same instance without
                // copying.
                state
            }
        }
    }
}
