/*
 * Describes one entry in the event log and derives its label and icon from a scan tag that cannot
 * be null.
 */
package com.belvarex.diabetes.glucometrics.presentation.tabs.model

import com.belvarex.diabetes.R
import com.belvarex.diabetes.domain.model.ScanTag
import java.util.Date

data class LogEventUiModel(
    val eventId: String,
    val date: Date,
    val formattedTime: String,
    val scanTag: ScanTag
) {
    /**
     * Meal and Activity have their own label; every other tag, including the alert tags, shows the
     * other label.
     */
    val nameResId: Int = when (scanTag) {
        ScanTag.Meal -> R.string.glucose_meal
        ScanTag.Activity -> R.string.glucose_activity
        else -> R.string.glucose_other
    }

    val iconResId: Int = when (scanTag) {
        ScanTag.Meal -> R.drawable.ic_event_meal
        ScanTag.Activity -> R.drawable.ic_event_activity
        else -> R.drawable.ic_event_others
    }
}
