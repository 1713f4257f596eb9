package com.belvarex.plateiq.analytics

import androidx.compose.runtime.Stable
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName

/**
 * This class instruments the PlateIQ Photo Tracker not found screen analytics
 */
@Stable
internal class PlateIQPhotoTrackerNotFoundScreenAnalytics(
    override val analytics: Analytics
) : PlateIQPhotoTrackerErrorScreenAnalytics(
    analytics = analytics,
    screenName = ScreenName("photo_tracker_not_found")
)
