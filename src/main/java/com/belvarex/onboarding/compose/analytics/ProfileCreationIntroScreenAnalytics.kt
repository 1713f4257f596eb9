/*
 * Binds the onboarding_welcome screen name once when constructed, then sends a freshly built next
 * action against it each time trackNextAction runs.
 */
package com.belvarex.onboarding.compose.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

class ProfileCreationIntroScreenAnalytics(analytics: Analytics) {
    private val analyticsScreenName = analytics.forScreen(screenName = ScreenName("onboarding_welcome"))

    fun trackNextAction() = analyticsScreenName.track(analyticsNextAction)
}
