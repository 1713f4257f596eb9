/*
 * Logs multi-tracking snackbar events through the same screen-scoped Action pattern, always with
 * category food. Both public helpers use the main search screen by default. Only the meal time
 * helper takes a label and an optional screen.
 */
package com.belvarex.food.tracking

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

object MultiTrackingAnalytics {

    fun trackSnackBarAppear(analytics: Analytics) {
        trackAction(
            analytics,
            screenName = MultiTrackingScreenName.MAIN_SEARCH.screenName,
            action = MultiTrackingAction.MULTI_TRACKING_SNACKBAR.value
        )
    }

    fun trackSnackbarMealTime(analytics: Analytics, mealTime: String, screenName: ScreenName?) {
        // A null screenName falls back to main search, so passing null with mealTime "lunch" logs
        // the view meal action labelled lunch on main search.
        trackAction(
            analytics,
            screenName = screenName ?: MultiTrackingScreenName.MAIN_SEARCH.screenName,
            action = MultiTrackingAction.SNACKBAR_VIEW_MEAL_TIME.value,
            label = mealTime
        )
    }

    private fun trackAction(
        analytics: Analytics,
        screenName: ScreenName,
        action: String,
        label: String = ""
    ) {
        analytics.forScreen(screenName).track(
            AnalyticsEvent.Action(
                action,
                "food",
                label
            )
        )
    }
}
