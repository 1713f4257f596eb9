/*
 * Pushes a day's summary into every placed tracking widget, but only when that summary is for
 * today. updateWidgetState checks the inputs, then for each Glance id writes the converted state
 * and redraws the widget, while the extension below builds that state and falls back to defaults
 * when there is no summary.
 */
package com.belvarex.widget.tracking.domain

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import com.belvarex.myday.summary.model.MyDaySummary
import com.belvarex.widget.tracking.data.TrackingWidgetStateDefinition
import com.belvarex.widget.tracking.ui.TrackingWidget
import com.belvarex.widget.tracking.ui.model.TrackingWidgetUiState
import org.joda.time.LocalDate

class TrackingWidgetUseCase {
    suspend fun updateWidgetState(context: Context, myDaySummary: MyDaySummary?, selectedDate: LocalDate?) {
        // LocalDate() is today in the device's default time zone, so a null date or any other day
        // leaves widgets untouched.
        if (myDaySummary != null     // Update widget if it is exposed for today only.
            && selectedDate != null && selectedDate.isEqual(LocalDate())) {
            val appWidgetManager = GlanceAppWidgetManager(context)
            val glanceIds = appWidgetManager.getGlanceIds(TrackingWidget::class.java)
            glanceIds.forEach { glanceId ->
                updateAppWidgetState(
                    context = context,
                    definition = TrackingWidgetStateDefinition,
                    glanceId = glanceId,
                    updateState = { myDaySummary.toTrackingWidgetState() }
                )
                // Runs after the state write so the redraw reads the new values.
                TrackingWidget().update(context, glanceId)
            }
        }
    }
}

/**
 * Extension function used to convert [MyDaySummary] which is used for updating the app state
 * to [TrackingWidgetUiState] which is used by the widget
 */
fun MyDaySummary?.toTrackingWidgetState(): TrackingWidgetUiState {
    return if (this != null) {
        with(trackedSummary) {
            // A missing period gives null here, which isNullOrEmpty treats the same as an empty
            // list.
            val morningTrackedItems = morning?.trackedItems
            val middayTrackedItems = midday?.trackedItems
            val eveningTrackedItems = evening?.trackedItems
            // Example: morning with two items, midday null and evening empty give flags true,
            // false, false.
            TrackingWidgetUiState(
                pointsDetails.dailyPointsRemaining,
                pointsDetails.dailyPointsUsed,
                !morningTrackedItems.isNullOrEmpty(),
                !middayTrackedItems.isNullOrEmpty(),
                !eveningTrackedItems.isNullOrEmpty()
            )
        }
    } else {
        // No summary shows the state's default values.
        TrackingWidgetUiState()
    }
}
