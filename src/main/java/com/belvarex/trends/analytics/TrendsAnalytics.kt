/*
 * Sends trends action events through an analytics screen. The screen is built from the configured
 * name, which defaults to "trends", and only once, lazily on the first track call.
 */
package com.belvarex.trends.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import java.util.HashMap

class TrendsAnalytics constructor(
        private val analytics: Analytics,
        private val screenName: String = "trends") {

    private val analyticsScreen: AnalyticsScreen by lazy {
        analytics.forScreen(ScreenName(screenName))
    }

    fun trackAction(name: String, params: HashMap<String, String> = HashMap()) {
        // The second argument is always "trends", even when a different screen name was passed.
        analyticsScreen.track(AnalyticsEvent.Action(name, "trends", "", params))
    }

    companion object
}
