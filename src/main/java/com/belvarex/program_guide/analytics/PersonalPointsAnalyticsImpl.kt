/*
 * Reports the learn-more action through the shared trackAction helper, so the action reaches
 * whichever AnalyticsScreen was passed in.
 */
package com.belvarex.program_guide.analytics

import com.belvarex.analytics.AnalyticsScreen

class PersonalPointsAnalyticsImpl(override val analyticsScreen: AnalyticsScreen) :
    PersonalPointsAnalytics {
    override fun trackPersonalPointsLearnMoreAction() =
        trackAction("program_guide_personalpoints_learn_more")
}
