/*
 * Builds one AnalyticsScreen for the program guide screen name and gives that same instance to
 * every sub-tracker, so all their events are reported under one screen. The back action also goes
 * through trackAction on that screen.
 */
package com.belvarex.program_guide.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.forScreen

class ProgramGuideScreenAnalyticsImpl(
    analytics: Analytics
) : ProgramGuideScreenAnalytics {

    /**
     * Declared first because the sub-tracker initializers below read it, and Kotlin runs property
     * initializers in declaration order.
     */
    override val analyticsScreen: AnalyticsScreen = analytics.forScreen(ProgramGuideAnalytics.screenName)

    override val personalPointsAnalytics: PersonalPointsAnalytics = PersonalPointsAnalyticsImpl(analyticsScreen)
    override val zeroPointFoodsAnalytics: ZeroPointFoodsAnalytics = ZeroPointFoodsAnalyticsImpl(analyticsScreen)
    private val addingPointsAnalytics: AddingPointsAnalytics = AddingPointsAnalyticsImpl(analyticsScreen)
    override val feedbackAnalytics: ProgramGuideFeedbackAnalytics = ProgramGuideFeedbackAnalyticsImpl(analyticsScreen)

    override fun trackBackAction() = trackAction("program_guide_back_action")
}
