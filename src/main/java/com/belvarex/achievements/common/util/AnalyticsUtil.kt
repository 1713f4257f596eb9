/*
 * Holds one shared analytics action built from the badge_unearned, rewards and tap_join_challenge
 * strings.
 */
package com.belvarex.achievements.common.util

import com.belvarex.analytics.AnalyticsEvent

object AnalyticsUtil {
    val joinChallengeCtaAction: AnalyticsEvent.Action = AnalyticsEvent.Action("badge_unearned",
        "rewards",
        "tap_join_challenge")
}
