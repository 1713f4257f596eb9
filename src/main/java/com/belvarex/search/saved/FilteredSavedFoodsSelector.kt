/*
 * Exposes the state's filtered saved foods as a reusable selector function that returns the Async
 * value.
 */
package com.belvarex.search.saved

import com.airbnb.mvrx.Async
import com.belvarex.search.saved.presentation.State

internal object FilteredSavedFoodsSelector : (State) -> Async<*> {
    override fun invoke(state: State): Async<*> {
        return state.filteredSavedFoods
    }
}
