/*
 * Unbound reference to the snackbar property of State, typed as an Async of SnackBarState.
 */
package com.belvarex.plateiq.ui.compose

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.e2etrackingflow.presentation.State
import kotlin.reflect.KProperty1

internal val snackbarStateRef: KProperty1<State, Async<SnackBarState>> = State::snackBar
