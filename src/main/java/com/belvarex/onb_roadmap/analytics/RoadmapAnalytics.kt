/*
 * Holds two screen trackers. Each one binds its screen name to Analytics lazily and sends action
 * events under the category "onboarding roadmap". The roadmap screen accepts any action name and
 * parameters; the intro screen sends only its fixed initiate action.
 */
package com.belvarex.onb_roadmap.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

/** The analytics of the roadmap's screens. */
object RoadmapAnalytics {

    class RoadmapScreen(private val analytics: Analytics) {

        private val analyticsScreen: AnalyticsScreen by lazy {
            analytics.forScreen(ScreenName("onboarding_roadmap_map"))
        }

        /**
         * Null values are dropped before sending, so only non-null values reach the event. For
         * example, mapOf("step" to 2, "x" to null) sends only step = 2.
         */
        fun trackRoadmapScreenAction(action: String, params: Map<String, Any?> = mutableMapOf()) {
            analyticsScreen.track(
                AnalyticsEvent.Action(
                    name = action,
                    category = "onboarding roadmap",
                    params = params.filterValues { it != null }.mapValues { it.value!! }
                )
            )
        }
    }

    class RoadmapIntroScreen(private val analytics: Analytics) {

        private val analyticsScreen: AnalyticsScreen by lazy {
            analytics.forScreen(ScreenName("onboarding_roadmap_introduction"))
        }

        fun initiateOnboardingRoadmapAction() {
            analyticsScreen.track(
                AnalyticsEvent.Action(
                    name = "initiate_onboarding_roadmap",
                    category = "onboarding roadmap"
                )
            )
        }
    }
}
