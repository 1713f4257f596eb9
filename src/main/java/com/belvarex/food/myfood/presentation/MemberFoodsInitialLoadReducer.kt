/*
 * Stores a member-foods load result in state and copies its limit, falling back to 0 when no value
 * is present.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Async

object MemberFoodsInitialLoadReducer :
    (State, Async<State.MemberFoods>) -> State {
    override fun invoke(state: State, async: Async<State.MemberFoods>): State =
        state.copy(
            memberFoods = async,
            limit = async.invoke()?.limit ?: 0
        )
}
