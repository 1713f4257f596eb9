/*
 * Returns addedToGroceryList to Uninitialized, which drops any earlier add result while keeping
 * all the other state fields.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Uninitialized

internal object ResetAddedToAGroceryListSnackBarUpdate : Function1<State, State> {
    override fun invoke(setState: State): State {
        return setState.copy(addedToGroceryList = Uninitialized)
    }
}
