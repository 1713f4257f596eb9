/*
 * Reducer that stores the given grocery-list add result unchanged.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Async

internal val setAddToGroceryListResult: State.(Async<Boolean>) -> State = {
    copy(addToGroceryList = it)
}
