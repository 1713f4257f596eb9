/*
 * After a successful removal, shows the track snackbar; any other Async result returns the same
 * state.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import kotlin.Unit

internal object RemoveTrackedItemReducer : (State, Async<Unit>) -> State {
    override fun invoke(state: State, async: Async<Unit>): State {
        return if (async is Success) {
            state.copy(snackBar = Success(value = SnackBarState.TrackSnackbar))
        } else {
            state
        }
    }
}
