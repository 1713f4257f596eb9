/*
 * Reports a caller-named action event to analytics under the weight_milestones_celebration screen,
 * with track_weight as the event's second argument.
 */
package com.belvarex.weightmilestone

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

object AnalyticsUtils {
  internal fun trackMilestoneEarnedEvent(analytics: Analytics, event: String) {
    analytics.forScreen(ScreenName("weight_milestones_celebration"))
      .track(AnalyticsEvent.Action(event, "track_weight"))
  }
}
