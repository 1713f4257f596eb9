/*
 * Stores a member-recipes load result in state and copies its limit, falling back to 0 when no
 * value is present.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Async

object MemberRecipesInitialLoadReducer :
    (State, Async<State.MemberRecipes>) -> State {
    override fun invoke(state: State, async: Async<State.MemberRecipes>): State =
        state.copy(
            memberRecipes = async,
            limit = async.invoke()?.limit ?: 0
        )
}
