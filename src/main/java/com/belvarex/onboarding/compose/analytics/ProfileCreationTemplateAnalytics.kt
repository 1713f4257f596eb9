/*
 * Sends onboarding button events for template-driven profile screens whose screen name is passed
 * in on each call, so one stateless object serves every question screen. Each generic method
 * builds a screen binding from the given name and tracks one of the shared actions declared at
 * file level, with nothing cached between calls. The glp1 answer method instead uses a fixed
 * screen and the glp1 product area.
 */
package com.belvarex.onboarding.compose.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

object ProfileCreationTemplateAnalytics {
    fun trackNextAction(
        analytics: Analytics,
        name: String
    ) {
        // A new screen binding is made on every call, so the name may differ from one call to the
        // next.
        analytics.forScreen(screenName = ScreenName(name)).track(analyticsNextAction)
    }

    fun trackInfoAction(
        analytics: Analytics,
        name: String
    ) {
        analytics.forScreen(screenName = ScreenName(name)).track(analyticsInfoClickAction)
    }

    fun trackGotItAction(
        analytics: Analytics,
        name: String
    ) {
        analytics.forScreen(screenName = ScreenName(name)).track(analyticsGotItAction)
    }

    fun trackContinueAction(
        analytics: Analytics,
        name: String
    ) {
        analytics.forScreen(screenName = ScreenName(name)).track(analyticsContinueAction)
    }

    fun trackCancelAction(
        analytics: Analytics,
        name: String
    ) {
        analytics.forScreen(screenName = ScreenName(name)).track(analyticsCancelAction)
    }

    // Section specific analytics
    fun trackTakingGlp1AnswerAction(
        analytics: Analytics,
        value: String
    ) {
        // An answer of "1" is tracked as tap_yes and "0" as tap_no; any other value produces an
        // action with an empty name.
        analytics
            .forScreen(
                screenName = ScreenName("onboarding_taking_glp1"),
                productAreas = setOf("glp1")
            ).track(
                AnalyticsEvent.Action(
                    name = when (value) {
                        "1" -> "tap_yes"
                        "0" -> "tap_no"
                        else -> ""
                    },
                    category = "onboarding_category"
                )
            )
    }
}
