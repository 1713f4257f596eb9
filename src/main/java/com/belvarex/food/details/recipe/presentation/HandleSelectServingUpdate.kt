package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Success

/**
 * The selected servings are stored exactly as passed, wrapped in Success.
 */
internal class HandleSelectServingUpdate(
    private val selectedServings: SelectedServings
) : Function1<State, State> {
    override fun invoke(setState: State): State {
        val async = Success(selectedServings)
        return setState.copy(selectedServings = async)
    }
}
