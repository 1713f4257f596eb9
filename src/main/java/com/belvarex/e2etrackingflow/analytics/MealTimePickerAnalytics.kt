/*
 * Reports the meal-time picker sheet's user actions to analytics, each method building an action
 * event under the picker's screen name through the shared top-level trackAction. Meal times are
 * lowercased and dates formatted as year-month-day strings before being sent as params, while the
 * close action carries no params.
 */
package com.belvarex.e2etrackingflow.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import java.util.Date

internal object MealTimePickerAnalytics {
    val screenName = ScreenName(TrackingFlowAnalyticsConstants.MealTimePicker.SCREEN_NAME)

    /**
     * Argument order matters here: previous comes before new, while trackDateChangedAction takes
     * the new date first. Both values are lowercased, so "Dinner" is sent as "dinner".
     */
    fun trackMealTimeChangedAction(
        analytics: Analytics,
        previous: String,
        newMealtime: String,
    ) {
        trackAction(
            analytics,
            screenName,
            ACTION_MEALTIME_CHANGED,
            mapOf(
                PROP_NEW_MEALTIME to newMealtime.lowercase(),
                PROP_PREVIOUS_MEALTIME to previous.lowercase(),
            ),
        )
    }

    fun trackDateChangedAction(
        analytics: Analytics,
        newDate: Date,
        previousDate: Date,
    ) {
        // Both dates go through the one shared SimpleDateFormat, so they are rendered in the
        // device's default time zone.
        trackAction(
            analytics,
            screenName,
            ACTION_DATE_CHANGED,
            mapOf(
                PROP_NEW_DATE to TrackingFlowAnalyticsConstants.SIMPLE_DATE_FORMAT.format(newDate),
                PROP_PREVIOUS_DATE to TrackingFlowAnalyticsConstants.SIMPLE_DATE_FORMAT.format(previousDate),
            ),
        )
    }

    fun trackUpdateClickedAction(
        analytics: Analytics,
        date: Date,
        mealtime: String,
    ) {
        trackAction(
            analytics,
            screenName,
            ACTION_UPDATE_CLICKED,
            mapOf(
                PROP_DATE to TrackingFlowAnalyticsConstants.SIMPLE_DATE_FORMAT.format(date),
                PROP_MEALTIME to mealtime.lowercase(),
            ),
        )
    }

    fun trackBottomSheetDismissAction(analytics: Analytics) {
        trackAction(analytics, screenName, ACTION_CLOSE)
    }

    /**
     * These strings are the names recorded in the event itself, so renaming one changes what every
     * later event reports.
     */
    private const val ACTION_MEALTIME_CHANGED = "mealtime_changed"
    private const val ACTION_DATE_CHANGED = "date_changed"
    private const val ACTION_UPDATE_CLICKED = "updating_updatedmealtime"
    private const val ACTION_CLOSE = "close"
    private const val PROP_NEW_MEALTIME = "changing_to_mealtime"
    private const val PROP_PREVIOUS_MEALTIME = "previous_mealtime"
    private const val PROP_PREVIOUS_DATE = "previous_date"
    private const val PROP_NEW_DATE = "changing_to_date"
    private const val PROP_DATE = "date"
    private const val PROP_MEALTIME = "mealtime"
}
