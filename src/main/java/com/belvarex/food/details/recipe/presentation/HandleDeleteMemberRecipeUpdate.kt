/*
 * Records the member-recipe deletion outcome, an Async that carries no value, in
 * deletedMemberRecipe; only that field changes.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Async

internal object HandleDeleteMemberRecipeUpdate :
    Function2<State, Async<Unit>, State> {
    override fun invoke(state: State, async: Async<Unit>): State {
        return state.copy(deletedMemberRecipe = async)
    }
}
