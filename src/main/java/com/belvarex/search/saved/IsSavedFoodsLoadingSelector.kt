/*
 * Reads the saved-foods loading flag from State as a selector function.
 */
package com.belvarex.search.saved

import com.belvarex.search.saved.presentation.State

internal object IsSavedFoodsLoadingSelector : (State) -> Boolean {
    override fun invoke(state: State): Boolean {
        return state.isSavedFoodsLoading
    }
}
