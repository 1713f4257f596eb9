/*
 * Ignores the incoming state entirely and returns a new default State instead.
 */
package com.belvarex.food.details.recipe.presentation

internal object HandleResetStateUpdate : Function1<State, State> {
    override fun invoke(setState: State): State {
        return State()
    }
}
