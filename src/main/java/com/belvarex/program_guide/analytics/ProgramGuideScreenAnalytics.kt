/*
 * Groups the guide's sub-trackers behind one interface and adds a back action. The companion
 * invoke lets callers write ProgramGuideScreenAnalytics(analytics) to get the concrete
 * implementation.
 */
package com.belvarex.program_guide.analytics

import com.belvarex.analytics.Analytics

interface ProgramGuideScreenAnalytics : ProgramGuideAnalytics {

    val zeroPointFoodsAnalytics: ZeroPointFoodsAnalytics
    val personalPointsAnalytics: PersonalPointsAnalytics
    val feedbackAnalytics: ProgramGuideFeedbackAnalytics

    fun trackBackAction()


    companion object {
        // Returns the Impl type rather than the interface, and builds a new instance on each call.
        operator fun invoke(analytics: Analytics): ProgramGuideScreenAnalyticsImpl =
            ProgramGuideScreenAnalyticsImpl(analytics)
    }
}
