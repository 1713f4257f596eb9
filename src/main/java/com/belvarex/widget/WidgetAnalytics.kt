/*
 * Defines the widget lifecycle events and two Analytics extensions that send them as action
 * events. The two extensions differ only in the screen name and category string, "widget" or
 * "streaks".
 */
package com.belvarex.widget

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

object WidgetAnalytics {
  /**
   * eventName is the string sent as the action event's name.
   */
  enum class WidgetEvent(
    val eventName: String,
  ) {
    WIDGET_ADDED("widget_added"),
    WIDGET_DELETED("widget_deleted"),
  }

  fun Analytics.trackTrackingWidgetEvent(
    widgetEvent: WidgetEvent,
    widgetReceiverName: String?,
  ) {
    forScreen(ScreenName("widget")).track(
      AnalyticsEvent.Action(
        name = widgetEvent.eventName,
        category = "widget",
        params = widgetReceiverName?.let {
          mapOf(
            "kind" to widgetReceiverName,
          )
        } ?: emptyMap(),
      ),
    )
  }

  fun Analytics.trackStreaksWidgetEvent(
    widgetEvent: WidgetEvent,
    widgetReceiverName: String?,
  ) {
    forScreen(ScreenName("streaks")).track(
      AnalyticsEvent.Action(
        name = widgetEvent.eventName,
        category = "streaks",
        params = widgetReceiverName?.let {
          mapOf(
            "kind" to widgetReceiverName,
          )
        } ?: emptyMap(),
      ),
    )
  }
}
