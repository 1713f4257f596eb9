package com.belvarex.plateiq.ui.compose

import androidx.compose.runtime.State
import com.belvarex.plateiq.analytics.PlateIQAnalytics

/**
 * Tracks the retry click and resets the capture state.
 */
internal class RetryPhotoTrackerClick(
    private val resetCaptureState: () -> Unit,
    private val screenAnalytics: State<PlateIQAnalytics>,
) : () -> Unit {
    /**
     * Tracking runs before the reset, while the analytics state still matches the failed capture.
     */
    override fun invoke() {
        screenAnalytics.value.trackRetryPhotoTrackerClick()
        resetCaptureState()
    }
}
