/*
 * Reducer that sets savedMemberInIdentity to whether the save result is Success, so Loading or
 * Fail leave it false.
 */
package com.belvarex.onboarding.compose.ui.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

internal class SaveMemberResult : (State, Async<Unit>) -> State {
    override fun invoke(state: State, result: Async<Unit>): State {
        return state.copy(
            savedMemberInIdentity = result is Success,
        )
    }
}
