/*
 * Copies a tracking Async into tracked, overwriting whatever the load-and-track or update reducers
 * stored there before.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Async

internal object HandleTrackUpdate : Function2<State, Async<Tracked>, State> {
    override fun invoke(state: State, async: Async<Tracked>): State {
        return state.copy(tracked = async)
    }
}
