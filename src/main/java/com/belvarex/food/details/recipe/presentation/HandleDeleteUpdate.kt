/*
 * Puts the delete result Async into deleted and keeps the rest of the state as it is.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Async

internal object HandleDeleteUpdate : Function2<State, Async<Deleted>, State> {
    override fun invoke(state: State, async: Async<Deleted>): State {
        return state.copy(deleted = async)
    }
}
