/*
 * Sends a food-tracker action event to the screen-scoped tracker of any HasAnalytics owner, using
 * either the caller's category or the default one.
 */
package com.belvarex.myday.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.analyticsScreen

/**
 * Utility class to handle generic analytics actions for food tracker.
 */
object FoodAnalyticsUtil {
    fun trackAction(
            analytics: HasAnalytics,
            action: String,
            category: String,
            label: String = "",
            params: Map<String, Any> = emptyMap()) {
        // A blank category such as "" or "  " uses the default-category factory; label and params
        // pass through unchanged either way.
        val analyticsAction = if (category.isBlank()) {
            AnalyticsEvent.Action.withDefaultCategory(action, label, params)
        } else {
            AnalyticsEvent.Action(action, category, label, params)
        }
        analytics.analyticsScreen.track(analyticsAction)
    }
}
