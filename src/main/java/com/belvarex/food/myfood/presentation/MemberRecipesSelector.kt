/*
 * Reads the member-recipes async result out of state, unchanged.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Async

object MemberRecipesSelector : (State) -> Async<State.MemberRecipes> {
    override fun invoke(state: State) = state.memberRecipes
}
