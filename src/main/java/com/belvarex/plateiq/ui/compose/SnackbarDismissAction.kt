/*
 * Handles the snackbar dismiss tap. It calls the dismiss callback unless a retry snackbar is
 * showing, then always resets the snackbar through the view model.
 */
package com.belvarex.plateiq.ui.compose

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel

class SnackbarDismissAction(
  private val snackbarState: Async<SnackBarState>,
  private val onDismissClicked: () -> Unit,
  private val trackingViewModel: TrackingViewModel
) : () -> Unit {
  override fun invoke() {
    // Expects a loaded Success; invoking it yields the SnackBarState, and any other Async state
    // makes the cast throw.
    if ((snackbarState as Success<*>)() != SnackBarState.RetrySnackbar) {
      onDismissClicked()
    }
    trackingViewModel.dispatch(Action.ResetSnackbar)
  }
}
