package com.belvarex.health.connect.callbacks

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

/**
 * Analytics tracking for Google Health Connect user interactions.
 * Tracks health connect actions/events with provider context.
 */
object HealthConnectAnalytics {

    /**
     * Generic tracking function for any Health Connect analytics event.
     *
     * @param analytics Analytics tracker instance
     * @param screenName Analytics screen name for screen context
     * @param actionName The name of the action event to track
     * @param params Any additional analytics parameters for this specific event
     */
    fun track(
        analytics: Analytics,
        screenName: ScreenName,
        actionName: String,
        params: Map<String, Any> = emptyMap(),
    ) {
        // Every event from this helper carries the same category and provider, so reports can
        // filter Health Connect actions without relying on the action name. Only params vary per
        // call.
        analytics.forScreen(screenName).track(
            AnalyticsEvent.Action(
                name = actionName,
                category = "provider_connections",
                params = params + ("provider" to "google-health-connect"),
            )
        )
    }
}
