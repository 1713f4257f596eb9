/*
 * Stores the given snackbar in the state wrapped as Success, replacing any snackbar already there.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Success

internal class SnackbarStateReducer(val snackBarState: SnackBarState) :
    Function1<State, State> {
    override fun invoke(state: State) =
        state.copy(snackBar = Success(snackBarState))

}
