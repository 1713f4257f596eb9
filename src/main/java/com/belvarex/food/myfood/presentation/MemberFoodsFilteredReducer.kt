/*
 * Puts the given Async member foods into the state, whatever its stage, keeping other fields.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Async

internal object MemberFoodsFilteredReducer : (State, Async<State.MemberFoods>) -> State {
    override fun invoke(state: State, memberFoods: Async<State.MemberFoods>): State = state.copy(
        memberFoods = memberFoods
    )
}
