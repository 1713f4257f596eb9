/*
 * Stores a removal result only when it succeeded; loading and failure results leave the state
 * unchanged.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import kotlin.Unit

internal object RemoveTrackedItemMyDayReducer : (State, Async<Unit>) -> State {
    override fun invoke(state: State, async: Async<Unit>): State {
        return if (async is Success) state.copy(removedItem = async) else state
    }
}
