/*
 * Sends a named action event with optional string parameters to the app component's analytics,
 * scoped to the given screen's name.
 */
package com.belvarex.tracking.global.ui.analytics

import android.content.Context

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.forScreen
import com.belvarex.analytics.ScreenData
import com.belvarex.foundation.getAppComponent

object GlobalTrackingAnalytics {

    /**
     * Tracking Center
     */
    fun trackTrackingCenter(
        context: Context,
        screenData: ScreenData,
        name: String,
        params: Map<String, String> = emptyMap()
    ) {
        // The event is filed under screenData.name, and params defaults to an empty map, so
        // callers may pass only a name.
        context.getAppComponent().analytics().forScreen(screenData.name)
            .track(AnalyticsEvent.Action(
                name,
                params = params
            )
        )
    }

}
