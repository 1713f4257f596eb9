/*
 * Describes one event marker on the glucose chart. Its icon, optional name label and
 * above-or-below description string are all derived once, at construction, from the event type and
 * that type's scan tag.
 */
package com.belvarex.diabetes.glucometrics.presentation.tabs.model

import com.belvarex.diabetes.R
import com.belvarex.diabetes.domain.model.ExtremeEventType
import com.belvarex.diabetes.domain.model.ScanTag
import com.belvarex.diabetes.glucometrics.ui.DataPoint

data class ChartEventUiModel(
    val eventId: String,
    val extremeEventType: ExtremeEventType,
    val dataPoint: DataPoint,
    val formattedTime: String
) {
    /**
     * This when has no else branch, so it must cover every ScanTag value; a new value will not
     * compile until it is mapped here.
     */
    val chartIconResId: Int = when (extremeEventType.scanTag) {
        ScanTag.AlertDismissed -> R.drawable.event_dismissed
        ScanTag.Alert -> R.drawable.alert_event
        ScanTag.Other -> R.drawable.other_event
        ScanTag.Meal -> R.drawable.meal_event
        ScanTag.Activity -> R.drawable.activity_event
    }

    /**
     * Alert and AlertDismissed have no name and yield null, so callers must handle a missing
     * label.
     */
    val nameEventNameResId: Int? = when (extremeEventType.scanTag) {
        ScanTag.Other -> R.string.glucose_other
        ScanTag.Meal -> R.string.glucose_meal
        ScanTag.Activity -> R.string.glucose_activity
        else -> null
    }

    /**
     * Only a Spike gets the above text; every other event type gets the below text.
     */
    val outOfRangeStringResId = when (extremeEventType) {
        is ExtremeEventType.Spike -> R.string.abbott_graph_value_above_content_description
        else -> R.string.abbott_graph_value_below_content_description
    }
}
