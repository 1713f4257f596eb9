/*
 * Records a share request by setting share to a Success that holds the Share object.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Success

internal object HandleShareUpdate : Function1<State, State> {
    override fun invoke(setState: State): State {
        return setState.copy(share = Success(Share))
    }
}
