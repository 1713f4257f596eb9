package com.belvarex.diabetes.tracking.ui

import com.belvarex.diabetes.tracking.presentation.State

internal class StateCollector(private val activity: BloodSugarTrackingActivity) {

    /**
     * The state value is ignored; each emission only triggers a redraw of the activity.
     */
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") state: State) {
        // invalidate the activity on every emitted state
        activity.postInvalidate()
    }
}
