/*
 * Tracks one analytics action, "allow_push_os" in the notifications category, against the given
 * screen. The two functions differ only in the label they send: "allowed" or "not_now".
 */
package com.belvarex.notifications.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

object NotificationAnalyticsActions {
    fun trackAllowed(analytics: Analytics, screenName: ScreenName) {
        // The category text is read from NotificationCategory.NOTIFICATIONS, so changing that enum
        // value changes both events.
        analytics.forScreen(screenName)
            .track(AnalyticsEvent.Action(
                name = "allow_push_os",
                category = NotificationCategory.NOTIFICATIONS.value,
                label = "allowed"))

    }

    fun trackNotAllowed(analytics: Analytics, screenName: ScreenName) {
        analytics.forScreen(screenName)
            .track(AnalyticsEvent.Action(
                name = "allow_push_os",
                category = NotificationCategory.NOTIFICATIONS.value,
                label = "not_now"))
    }

}
