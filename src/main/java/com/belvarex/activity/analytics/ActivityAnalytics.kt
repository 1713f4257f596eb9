/*
 * Sends named action events for activity and MyDay to one analytics screen. Each public method
 * sets the event name, and usually a category. It then calls one of two private trackAction
 * overloads. One uses the default action category. The other takes an explicit category and an
 * optional params map.
 */
package com.belvarex.activity.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.getAnalyticsScreen

class ActivityAnalytics(hasAnalytics: HasAnalytics) {

    companion object

    /**
     * Resolved once at construction, so every event from this instance goes to the same screen.
     */
    private val analyticsScreen: AnalyticsScreen = hasAnalytics.getAnalyticsScreen()

    fun trackActivityManualStepsState() {
        trackAction("activity:manualstepstooltip")
    }

    fun trackActivitySavedAction() {
        trackAction("activity_saved", "activity")
    }

    fun trackActivityUnSavedAction() {
        trackAction("activity_unsaved", "activity")
    }

    fun trackActivitySyncedAction(name: String) {
        // The name is appended after a colon. For example, name "steps" produces
        // "activity_synced:steps".
        trackAction("activity_synced:$name", "activity")
    }

    fun trackMyDayRefreshEditActivityAction() {
        trackAction("activity_log_food_edit", "MyDay")
    }

    fun trackMyDayRefreshDeleteActivityAction() {
        trackAction("activity_log_food_remove", "MyDay")
    }

    fun trackConnectDeviceTap() {
        trackAction("connect_device")
    }

    fun trackConnectDeviceDismiss() {
        trackAction("connect_device_dismiss")
    }

    fun trackBarClicked() {
        trackAction("weekly_chart_bar_clicked", "activity")
    }

    fun trackDayClicked() {
        trackAction("weekly_chart_day_clicked", "activity")
    }

    fun trackChartRefresh(mode: String) {
        // The chart mode travels as a parameter under the key weekly_chart_mode, not in the event
        // name.
        trackAction("weekly_chart_refreshed", "activity", mapOf("weekly_chart_mode" to mode))
    }

    /**
     * Used by events that pass no category.
     */
    private fun trackAction(name: String) {
        analyticsScreen.track(AnalyticsEvent.Action.withDefaultCategory(name))
    }

    /**
     * Params default to an empty map when a caller has none.
     */
    private fun trackAction(name: String, category: String, params: Map<String, Any> = emptyMap()) {
        analyticsScreen.track(AnalyticsEvent.Action(name, category, params = params))
    }
}
