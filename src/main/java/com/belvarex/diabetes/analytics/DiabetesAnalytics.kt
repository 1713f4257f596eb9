/*
 * Provides three thin wrappers over Analytics, each sending Action events under its own fixed
 * category string. GlucoseAnalytics resolves the screen on every call, so callers can override the
 * screen name. The other two bind one fixed screen lazily and reuse it. In every method the params
 * default to an empty map.
 */
package com.belvarex.diabetes.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

class DiabetesAnalytics {

    class GlucoseAnalytics(private val analytics: Analytics) {

        fun trackAction(
            name: String,
            params: Map<String, Any> = mutableMapOf(),
            screenName: String = "cgm_glucose_tab"
        ) {
            // forScreen is called per event because screenName may differ between calls.
            analytics.forScreen(
                ScreenName(screenName)
            ).track(
                AnalyticsEvent.Action(
                    name = name,
                    category = "diabetes",
                    params = params
                )
            )
        }
    }

    class DiabetesDetailsAnalytics(private val analytics: Analytics) {
        /**
         * forScreen runs once, on the first trackDSAction call, and the same AnalyticsScreen is
         * reused after that.
         */
        private val analyticsScreen: AnalyticsScreen by lazy {
            analytics.forScreen(ScreenName("diabetes_details"))
        }

        fun trackDSAction(
            name: String,
            params: Map<String, Any> = mutableMapOf(),
        ) {
            analyticsScreen.track(
                AnalyticsEvent.Action(
                    name = name,
                    category = "diabetes_details_category",
                    params = params
                )
            )
        }
    }

    class DiabetesTrackingAnalytics(private val analytics: Analytics) {
        /**
         * Resolved lazily on the first trackBSAction call and then reused for every later event.
         */
        private val analyticsScreen: AnalyticsScreen by lazy {
            analytics.forScreen(ScreenName("diabetes_tracker"))
        }

        fun trackBSAction(
            action: String,
            params: Map<String, Any> = mutableMapOf()
        ) {
            analyticsScreen.track(
                AnalyticsEvent.Action(
                    name = action,
                    category = "diabetes_tracking_category",
                    params = params,
                )
            )
        }
    }
}
