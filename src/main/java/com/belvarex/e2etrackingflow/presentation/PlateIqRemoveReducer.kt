/*
 * Queues the track snackbar after a PlateIq removal and changes no other field.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Success

internal object PlateIqRemoveReducer : (State) -> State {
    override fun invoke(state: State): State =
        state.copy(snackBar = Success(value = SnackBarState.TrackSnackbar))
}
