/*
 * Sets member foods to a fresh Loading value, which carries no earlier result.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Loading

internal object MemberFoodsLoadingReducer : (State) -> State {
    override fun invoke(state: State): State = state.copy(
        memberFoods = Loading()
    )
}
