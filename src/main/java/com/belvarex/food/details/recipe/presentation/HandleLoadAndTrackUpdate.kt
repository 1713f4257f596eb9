/*
 * Writes a Tracked Async into tracked, the same field that two other reducers in this package also
 * overwrite.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Async

internal object HandleLoadAndTrackUpdate : Function2<State, Async<Tracked>, State> {
    override fun invoke(state: State, async: Async<Tracked>): State {
        return state.copy(tracked = async)
    }
}
