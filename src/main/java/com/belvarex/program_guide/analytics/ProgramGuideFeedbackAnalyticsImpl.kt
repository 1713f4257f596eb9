/*
 * Sends content rating events for the guide straight to the screen rather than through
 * trackAction. The two methods differ only in ratingValue.
 */
package com.belvarex.program_guide.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen

class ProgramGuideFeedbackAnalyticsImpl(override val analyticsScreen: AnalyticsScreen) : ProgramGuideFeedbackAnalytics {
  /**
   * Both events share contentId, contentIdType and ratingSystem. Only ratingValue tells them
   * apart: 1 here and -1 in the method below.
   */
  override fun trackThumbsUpRating() {
    analyticsScreen.track(
      AnalyticsEvent.ContentRating(
        contentId = "program_guide",
        contentIdType = "article",
        ratingSystem = "thumbs",
        ratingValue = 1
      )
    )
  }

  override fun trackThumbsDownRating() {
    analyticsScreen.track(
      AnalyticsEvent.ContentRating(
        contentId = "program_guide",
        contentIdType = "article",
        ratingSystem = "thumbs",
        ratingValue = -1
      )
    )
  }
}
