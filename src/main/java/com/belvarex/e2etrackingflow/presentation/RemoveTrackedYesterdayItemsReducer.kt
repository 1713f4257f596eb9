/*
 * After yesterday's tracked items are removed successfully, shows the yesterday snackbar;
 * non-Success results leave the state as is.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import kotlin.Unit

internal object RemoveTrackedYesterdayItemsReducer : (State, Async<Unit>) -> State {
    override fun invoke(state: State, async: Async<Unit>): State {
        return if (async is Success) {
            state.copy(snackBar = Success(value = SnackBarState.TrackYesterdayTrackedSnackbar))
        } else {
            state
        }
    }
}
