/*
 * Reducer that sets doneRemoveIngredientAction to false, not null as the other resets do.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

/**
 * Clears [State.doneRemoveIngredientAction]
 *
 */
object ResetActionStateTwo : (State) -> State {
    override fun invoke(state: State): State = state.copy(
        doneRemoveIngredientAction = false
    )
}
