/*
 * Cleanup result for a Compose disposable effect that undoes the scanning tab's image-analysis
 * setup. On dispose it stops image analysis, dispatches ResetJustTrackedItem to the tracking view
 * model and detaches the lifecycle observer.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel

internal class ImageAnalysisDisposeEffect(
    private val onStopImageAnalysis: () -> Unit,
    private val trackingViewModel: TrackingViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * Compose runs this when the effect leaves composition or its keys change, so the observer
     * gets no lifecycle events afterwards.
     */
    override fun dispose() {
        onStopImageAnalysis()
        trackingViewModel.dispatch(Action.ResetJustTrackedItem)
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
