/*
 * Turns off showRecents and leaves every other field as it was.
 */
package com.belvarex.e2etrackingflow.presentation

internal class SearchFoodsStateReducer :
    Function1<State, State> {
    override fun invoke(state: State) =
        state.copy(showRecents = false)
}
