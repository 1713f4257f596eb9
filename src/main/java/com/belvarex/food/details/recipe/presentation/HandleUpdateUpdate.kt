/*
 * Also writes a Tracked Async into tracked, so its result replaces any earlier tracking result
 * held there.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Async

internal object HandleUpdateUpdate : Function2<State, Async<Tracked>, State> {
    override fun invoke(state: State, async: Async<Tracked>): State {
        return state.copy(tracked = async)
    }
}
