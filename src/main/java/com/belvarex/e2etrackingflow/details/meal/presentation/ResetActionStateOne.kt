/*
 * Reducer that sets pendingIngredientAction to null and keeps all other fields.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

/**
 * Clears [State.pendingIngredientAction]
 *
 */
object ResetActionStateOne : (State) -> State {
    override fun invoke(state: State): State = state.copy(
        pendingIngredientAction = null
    )
}
