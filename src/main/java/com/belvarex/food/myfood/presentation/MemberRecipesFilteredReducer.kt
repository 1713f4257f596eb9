/*
 * Puts the given Async member recipes into the state, whatever its stage, keeping other fields.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Async

internal object MemberRecipesFilteredReducer : (State, Async<State.MemberRecipes>) -> State {
    override fun invoke(state: State, memberRecipes: Async<State.MemberRecipes>): State = state.copy(
        memberRecipes = memberRecipes
    )
}
