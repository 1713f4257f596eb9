/*
 * Stores a member-meals load result in state; unlike the foods and recipes reducers, it leaves
 * limit untouched.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Async

object MemberMealsInitialLoadReducer :
    (State, Async<State.MemberMeals>) -> State {
    override fun invoke(state: State, async: Async<State.MemberMeals>): State =
        state.copy(
            memberMeals = async
        )
}
