/*
 * Holds the screen and event that showcase dismissal tracks for analytics.
 */
package com.belvarex.tutorial.showcase

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName

interface ShowcaseCtaAnalytics {

  val screenName: ScreenName

  val event: AnalyticsEvent
}
