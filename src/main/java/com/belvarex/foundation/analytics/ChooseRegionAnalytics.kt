/*
 * Records the shared chooseRegionLogin action event against the screen named by the given string.
 */
package com.belvarex.foundation.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

object ChooseRegionAnalytics {

    fun trackChooseRegionLandingPage(
        analytics: Analytics,
        screenName: String,
    ) {
        analytics
            .forScreen(ScreenName(screenName))
            .track(event = chooseRegionLogin)
    }
}
