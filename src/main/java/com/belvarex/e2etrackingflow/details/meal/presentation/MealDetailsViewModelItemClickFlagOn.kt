/*
 * Reducer that sets isItemClick to true and keeps every other state field.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal object MealDetailsViewModelItemClickFlagOn : (State) -> State {
    override fun invoke(currentState: State) = currentState.copy(
        isItemClick = true
    )
}
