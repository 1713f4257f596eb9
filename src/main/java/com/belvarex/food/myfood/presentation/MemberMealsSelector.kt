/*
 * Reads the member-meals async result out of state, unchanged.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Async

object MemberMealsSelector : (State) -> Async<State.MemberMeals> {
    override fun invoke(state: State) = state.memberMeals
}
