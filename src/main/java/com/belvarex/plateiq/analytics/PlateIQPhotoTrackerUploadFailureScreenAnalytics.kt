/*
 * Reports analytics for the photo tracker's scan service failure screen by giving the shared
 * error-screen base that screen's fixed name.
 */
package com.belvarex.plateiq.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName

internal class PlateIQPhotoTrackerUploadFailureScreenAnalytics(override val analytics: Analytics) : PlateIQPhotoTrackerErrorScreenAnalytics(
    analytics,
    ScreenName("photo_tracker_scan_service_failure_screen")
)
