/*
 * The contract for PlateIQ photo tracker analytics. Each screen supplies a screenName and
 * overrides only the events it reports. Every method has an empty default body, so a call a screen
 * does not override does nothing.
 */
package com.belvarex.plateiq.analytics

import com.belvarex.analytics.ScreenName
import com.belvarex.food.common.model.TimeOfDay

interface PlateIQAnalytics {
    val screenName: ScreenName
    fun trackRequestCameraPermissions(accessGranted: Boolean) {
    }
    fun trackPromptForCameraPermissions() {
    }
    fun trackScanPhotoAction() {
    }
    fun trackUsePhotoAction() {
    }
    fun trackScanPhotoSuccess(photoExtractionId: String?, resultsCount: Int?) {
    }

    fun trackScanPhotoServerFailure(photoExtractionId: String?, statusCode: Int?) {
    }
    fun trackScanPhotoClientFailure(photoExtractionId: String?, clientDesc: String?) {
    }
    fun trackRetakePhotoAction() {
    }
    fun trackScanPhotoAbandonedClick(photoExtractionId: String?) {
    }
    /**
     * Overrides inherit the default source of photo_tracker, so a caller that leaves it out sends
     * that value through any implementation.
     */
    fun trackTrackFoodsClick(
        trackingTimeOfDay: TimeOfDay,
        trackingFoodIds: List<String>,
        identifiedFoodIds: List<String>,
        trackingPortionAltered: Boolean,
        photoExtractionId: String?,
        source: String = "photo_tracker"
    ) {}

    fun trackRetryPhotoTrackerClick() {}

    fun trackSearchManuallyClick() {}
}
