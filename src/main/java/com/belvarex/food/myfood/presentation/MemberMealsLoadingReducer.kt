/*
 * Sets member meals to a fresh Loading value, which carries no earlier result.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Loading

internal object MemberMealsLoadingReducer : (State) -> State {

    override fun invoke(state: State): State = state.copy(memberMeals = Loading())
}
