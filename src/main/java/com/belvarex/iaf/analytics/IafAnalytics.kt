/*
 * Tracks the two onboarding_iaf action events through a supplied Analytics instance, tying both to
 * the same screen name.
 */
package com.belvarex.iaf.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

object IafAnalytics {

    fun trackIAFAction(analytics: Analytics) {
        analytics.forScreen(ScreenName("onboarding_iaf"))
            .track(iafPrimaryAction)
    }

    fun trackIAFMaybeLaterAction(analytics: Analytics) {
        analytics.forScreen(ScreenName("onboarding_iaf"))
            .track(iafMaybeLaterAction)
    }
}
