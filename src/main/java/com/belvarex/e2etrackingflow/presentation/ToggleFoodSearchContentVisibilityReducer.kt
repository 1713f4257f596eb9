/*
 * Sets the search content's visibility from the isVisible flag of the given action, which must be
 * Action.ToggleFoodSearchContentVisibility.
 */
package com.belvarex.e2etrackingflow.presentation

internal class ToggleFoodSearchContentVisibilityReducer(private val action: Action) : (State) -> State {
    override fun invoke(state: State): State =
        state.copy(isFoodSearchContentVisible = (action as Action.ToggleFoodSearchContentVisibility).isVisible)
}
