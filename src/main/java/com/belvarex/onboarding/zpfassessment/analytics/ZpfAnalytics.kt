/*
 * Sends a named action event to the analytics screen of a HasZpfAnalytics holder, tagging the
 * event with a category derived from the current signup program.
 */
package com.belvarex.onboarding.zpfassessment.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.analyticsScreen
import com.belvarex.foundation.auth.user.model.SignupProgramType

object ZpfAnalytics {
    fun trackAction(analytics: HasZpfAnalytics, action: String) {
        analytics.analyticsScreen.track(
            AnalyticsEvent.Action(
                action,
                when (analytics.currentSlug) {
                    SignupProgramType.FP_2022,
                    SignupProgramType.FOOD_2022_V3,
                    SignupProgramType.FOOD_2022_V3_DIABETES -> "fp22_new_member"
                    SignupProgramType.FOOD_2022_CURRENT -> "fp22_transition"
                    SignupProgramType.FOOD_2022_SWITCH -> "food_settings"
                    else -> throw UnknownZpfSlugException()
                }
            )
        )
    }
}
