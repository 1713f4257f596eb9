/*
 * Dispatches ResetSnackbar to the view model when the owning effect is disposed, so snackbar state
 * does not outlive the screen's composition.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.DisposableEffectResult
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel

/**
 * Helper class that implements DisposableEffectResult to reset snackbar state.
 */
internal class ResetSnackbarOnDispose(
    private val trackingViewModel: TrackingViewModel
) : DisposableEffectResult {
    override fun dispose() {
        trackingViewModel.dispatch(Action.ResetSnackbar)
    }
}
