/*
 * Puts the given Async member meals into the state, whatever its stage, keeping other fields.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Async

internal object MemberMealsFilteredReducer : (State, Async<State.MemberMeals>) -> State {
    override fun invoke(state: State, memberMeals: Async<State.MemberMeals>): State = state.copy(
        memberMeals = memberMeals
    )
}
