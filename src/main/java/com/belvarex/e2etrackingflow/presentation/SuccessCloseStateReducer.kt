/*
 * Sets onSuccessClose to true and keeps all other fields.
 */
package com.belvarex.e2etrackingflow.presentation

internal class SuccessCloseStateReducer : Function1<State, State> {
    override fun invoke(state: State) = state.copy(onSuccessClose = true)
}
