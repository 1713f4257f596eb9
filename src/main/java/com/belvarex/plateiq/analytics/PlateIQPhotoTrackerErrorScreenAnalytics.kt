/*
 * The base for photo tracker error screens. Subclasses pass a fixed screen name, and the retry and
 * manual search events are sent under whichever name that is.
 */
package com.belvarex.plateiq.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

/**
 * This class contains common analytics calls for all photo tracker error screens.
 */
open class PlateIQPhotoTrackerErrorScreenAnalytics(
    open val analytics: Analytics,
    override val screenName: ScreenName
) : PlateIQAnalytics {

    /**
     * Sent as an action with no parameters, tagged with the screen name the subclass chose.
     */
    override fun trackRetryPhotoTrackerClick() {
        analytics.forScreen(screenName)
             .track(
                AnalyticsEvent.Action.invoke(
                    name = "retry_photo_tracker"
                )
            )
    }

    override fun trackSearchManuallyClick() {
        analytics.forScreen(screenName)
            .track(
                AnalyticsEvent.Action.invoke(
                    name = "nav_search"
                )
            )
    }

}
