/*
 * Writes the data-load Async into the state's load field; all other fields are copied unchanged.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Async

internal object HandleDataLoadUpdate : Function2<State, Async<DataLoad>, State> {
    override fun invoke(state: State, async: Async<DataLoad>): State {
        return state.copy(load = async)
    }
}
