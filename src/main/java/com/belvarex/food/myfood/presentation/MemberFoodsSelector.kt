/*
 * Reads the member-foods async result out of state, unchanged.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Async

object MemberFoodsSelector : (State) -> Async<State.MemberFoods> {
    override fun invoke(state: State) = state.memberFoods
}
