/*
 * Sends analytics action events, using "connect_category" as the category unless one is passed in.
 * The HasAnalytics overloads track through the screen the caller exposes as analyticsScreen. The
 * deprecated Analytics overloads bind each event to a ScreenName built with no argument. Each
 * overload passes either a category or a params map, never both.
 */
package com.belvarex.community.connect.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.analytics.forScreen

object ConnectAnalytics {

    /**
     * Wraps the raw string without checking it.
     */
    fun getScreenName(screenName: String): ScreenName = ScreenName(screenName)

    fun trackAction(analytics: HasAnalytics, action: String) {
        analytics.analyticsScreen.track(AnalyticsEvent.Action(action, "connect_category"))
    }

    fun trackAction(analytics: HasAnalytics, action: String, category: String) {
        analytics.analyticsScreen.track(AnalyticsEvent.Action(action, category))
    }

    /**
     * The params travel with the default category, since no overload takes both.
     */
    fun trackAction(analytics: HasAnalytics, action: String, params: Map<String, Any>) {
        analytics.analyticsScreen.track(
            AnalyticsEvent.Action(
                name = action, category = "connect_category", params = params,
            )
        )
    }

    @Deprecated("")
    fun trackAction(analytics: Analytics, action: String) {
        // Discards any screen context of the caller and attributes the event to ScreenName().
        analytics.forScreen(ScreenName()).track(AnalyticsEvent.Action(action, "connect_category"))
    }

    @Deprecated("")
    fun trackAction(analytics: Analytics, action: String, category: String) {
        analytics.forScreen(ScreenName()).track(AnalyticsEvent.Action(action, category))
    }

    @Deprecated("")
    fun trackAction(analytics: Analytics, action: String, params: Map<String, Any>) {
        analytics.forScreen(ScreenName()).track(
            AnalyticsEvent.Action(
                name = action, category = "connect_category", params = params
            )
        )
    }

    @Deprecated("")
    fun trackAction(analytics: Analytics, action: String, paramKey: String, paramValue: Any) {
        // Builds a one-entry map from the key and value. For example, "source" and "feed" become
        // {source=feed}, which is then tracked under the default category.
        val params = mutableMapOf<String, Any>()
        params[paramKey] = paramValue
        analytics.forScreen(ScreenName()).track(
            AnalyticsEvent.Action(
                name = action,
                category = "connect_category",
                params = params
            )
        )
    }
}
