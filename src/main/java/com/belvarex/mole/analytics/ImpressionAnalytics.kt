/*
 * Records a ScreenBlockImpression for a content id and request id, attributed to the given
 * immutable screen data.
 */
package com.belvarex.mole.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData

internal fun Analytics.trackImpressionAction(
    screenData: ScreenData.Immutable,
    contentId: String,
    requestId: String
) {
  track(AnalyticsEvent.ScreenBlockImpression(contentId, requestId), screenData)
}
