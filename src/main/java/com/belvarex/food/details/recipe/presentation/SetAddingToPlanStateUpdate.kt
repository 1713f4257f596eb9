/*
 * Sets addingToPlan to an immediate Success that holds the AddingToPlan object; all other state
 * fields stay unchanged.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Success

internal object SetAddingToPlanStateUpdate : Function1<State, State> {
    override fun invoke(setState: State): State {
        return setState.copy(addingToPlan = Success(AddingToPlan))
    }
}
