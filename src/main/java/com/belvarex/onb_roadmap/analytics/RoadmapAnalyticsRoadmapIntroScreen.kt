package com.belvarex.onb_roadmap.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

class `RoadmapAnalytics$RoadmapIntroScreen`(private val analytics: Analytics) {

    /**
     * Lazy, so the screen scope is only created on the first tracked event.
     */
    private val analyticsScreen: AnalyticsScreen by lazy {
        analytics.forScreen(ScreenName("onboarding_roadmap_introduction"))
    }

    fun initiateOnboardingRoadmapAction() {
        analyticsScreen.track(
            AnalyticsEvent.Action(
                object_ = "initiate_onboarding_roadmap",
                affectedArea = "onboarding roadmap"
            )
        )
    }
}
