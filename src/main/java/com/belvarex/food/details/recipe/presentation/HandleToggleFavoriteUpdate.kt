package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Async

/**
 * Accepts any Async for the toggle, including Fail, and never changes state.
 */
internal object HandleToggleFavoriteUpdate : Function2<State, Async<Unit>, State> {
    // The result leaves the state unchanged.
    override fun invoke(state: State, async: Async<Unit>): State {
        return state
    }
}
