/*
 * Lists the photo tracker screens and maps each one to the analytics object that reports it. Each
 * call to screenAnalytics builds a new object and hands it the given Analytics.
 */
package com.belvarex.plateiq.analytics

import com.belvarex.analytics.Analytics

enum class PlateIQScreen {
    PHOTO_TRACKER,
    PHOTO_TRACKER_REVIEW,
    PHOTO_TRACKER_NOT_FOUND,
    PHOTO_TRACKER_UPLOAD_FAILURE,
    PHOTO_TRACKER_TOO_MANY_REQUESTS,
    PHOTO_TRACKER_SCAN_FAILURE,
    PHOTO_TRACKER_UNEXPECTED_ERROR;

    /**
     * The when covers every constant, so a new constant won't compile until it gets a branch here.
     */
    fun screenAnalytics(analytics: Analytics): PlateIQAnalytics {
        return when (this) {
            PHOTO_TRACKER -> PlateIQPhotoTrackerScreenAnalytics(analytics)
            PHOTO_TRACKER_REVIEW -> PlateIQPhotoTrackerReviewScreenAnalytics(analytics)
            PHOTO_TRACKER_NOT_FOUND -> PlateIQPhotoTrackerNotFoundScreenAnalytics(analytics)
            // This constant maps to the class whose screen name is
            // photo_tracker_scan_service_failure_screen.
            PHOTO_TRACKER_UPLOAD_FAILURE -> PlateIQPhotoTrackerUploadFailureScreenAnalytics(
                analytics
            )
            PHOTO_TRACKER_TOO_MANY_REQUESTS -> PlateIQPhotoTrackerTooManyRequestsFailureScreenAnalytics(
                analytics
            )
            PHOTO_TRACKER_SCAN_FAILURE -> PlateIQPhotoTrackerScanFailureScreenAnalytics(analytics)
            PHOTO_TRACKER_UNEXPECTED_ERROR -> PlateIQPhotoTrackerUnexpectedFailureScreenAnalytics(
                analytics
            )
        }
    }
}
