/*
 * Puts the add-to-plan Async result into addedToPlan and leaves every other state field as it was.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Async

internal object HandleAddToPlanUpdate : Function2<State, Async<AddedToPlan>, State> {
    override fun invoke(state: State, async: Async<AddedToPlan>): State {
        return state.copy(addedToPlan = async)
    }
}
