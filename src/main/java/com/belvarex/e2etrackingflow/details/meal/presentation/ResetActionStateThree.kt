/*
 * Reducer that sets doneUpdateIngredientAction to null and keeps all other fields as they are.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

/**
 * Clears [State.doneUpdateIngredientAction]
 *
 */
object ResetActionStateThree : (State) -> State {
    override fun invoke(state: State): State = state.copy(
        doneUpdateIngredientAction = null
    )
}
