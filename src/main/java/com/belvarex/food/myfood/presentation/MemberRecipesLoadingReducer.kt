/*
 * Sets member recipes to a fresh Loading value, which carries no earlier result.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Loading

internal object MemberRecipesLoadingReducer : (State) -> State {
    override fun invoke(state: State): State = state.copy(
        memberRecipes = Loading()
    )
}
