/*
 * Reports the next action on the app welcome onboarding screen, binding the screen name once at
 * construction and reusing it for every call.
 */
package com.belvarex.onboarding.compose.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

class ContextualOnbWelcomeScreenAnalytics(analytics: Analytics) {
    private val analyticsScreenName = analytics.forScreen(
        screenName = ScreenName("onboarding_app_welcome")
    )

    fun trackNextAction() = analyticsScreenName.track(analyticsNextAction)
}
