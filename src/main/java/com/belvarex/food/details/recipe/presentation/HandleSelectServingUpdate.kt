/*
 * Places an already built SelectedServings value into selectedServings as a Success, with no
 * loading or failure phase.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Success

internal class HandleSelectServingUpdate(
    private val selectedServings: SelectedServings
) : Function1<State, State> {
    override fun invoke(setState: State): State {
        return setState.copy(selectedServings = Success(selectedServings))
    }
}
