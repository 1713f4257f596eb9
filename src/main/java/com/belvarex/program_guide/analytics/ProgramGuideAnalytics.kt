/*
 * Base contract for the guide trackers: each one exposes an AnalyticsScreen, and the trackAction
 * extension sends named actions through it.
 */
package com.belvarex.program_guide.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenName

interface ProgramGuideAnalytics {
    companion object {
        internal val screenName = ScreenName("program_guide")
    }

    val analyticsScreen: AnalyticsScreen
}

internal fun ProgramGuideAnalytics.trackAction(action: String) {
    // Every action is sent with the same fixed second argument, whoever calls it.
    analyticsScreen.track(AnalyticsEvent.Action(action, "program onboarding"))
}
