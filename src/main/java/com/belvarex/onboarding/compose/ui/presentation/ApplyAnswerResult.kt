/*
 * Reduces a write's Async result into screen state. Only Success sets hasMenopause to false, and
 * any other result yields an unchanged copy.
 */
package com.belvarex.onboarding.compose.ui.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

internal class ApplyAnswerResult : (State, Async<Unit>) -> State {

    override fun invoke(state: State, result: Async<Unit>) =
        if (result is Success) {
            state.copy(
                hasMenopause = false,
            )
        } else {
            state.copy()
        }
}
