/*
 * Records the main photo tracker screen's events under photo_tracker: the camera permission prompt
 * and its result, the scan, use and retake actions, and the scan outcome as success, server
 * failure or client failure. Each method builds a fresh screen-scoped tracker and sends one action
 * event. The class holds no state besides the analytics instance, so its calls can come in any
 * order. Null inputs are replaced before sending, so no parameter value is null.
 */
package com.belvarex.plateiq.analytics

import androidx.compose.runtime.Stable
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

/**
 * This class instruments the PlateIQ Photo Tracker screen analytics
 */
@Stable
class PlateIQPhotoTrackerScreenAnalytics(val analytics: Analytics) :
    PlateIQAnalytics {

    override val screenName: ScreenName = ScreenName("photo_tracker")

    /**
     * The access parameter holds the boolean as given, true when the camera permission was
     * granted.
     */
    override fun trackRequestCameraPermissions(accessGranted: Boolean) {
        analytics.forScreen(screenName) // request camera permissions action
            .track(
                AnalyticsEvent.Action.invoke(
                    name = "request_camera_permissions",
                    params = mapOf("access" to accessGranted)
                )
            )
    }

    override fun trackPromptForCameraPermissions() {
        analytics.forScreen(screenName) // need permissions for camera action
            .track(
                AnalyticsEvent.Action.invoke(
                    name = "need_camera_permissions"
                )
            )
    }

    override fun trackScanPhotoAction() {
        analytics.forScreen(screenName) // scan photo action
            .track(
                AnalyticsEvent.Action.invoke(
                    name = "scan_photo"
                )
            )
    }

    override fun trackUsePhotoAction() {
        analytics.forScreen(screenName) // use photo action
            .track(
                AnalyticsEvent.Action.invoke(
                    name = "use_photo"
                )
            )
    }

    override fun trackRetakePhotoAction() {
        analytics.forScreen(screenName) // retake photo action
            .track(
                AnalyticsEvent.Action.invoke(
                    name = "retake_photo"
                )
            )
    }

    /**
     * A missing count is sent as the number 0, so trackScanPhotoSuccess(null, null) sends an empty
     * photo_extraction_id and a results_count of 0, the same as a scan that found nothing.
     */
    override fun trackScanPhotoSuccess(photoExtractionId: String?, resultCount: Int?) {
        analytics.forScreen(screenName) // photo scan success action
            .track(
                AnalyticsEvent.Action.invoke(
                    name = "photo_scan_success",
                    params = mapOf(
                        "photo_extraction_id" to photoExtractionId.orEmpty(),
                        "results_count" to (resultCount ?: 0)
                    )
                )
            )
    }

    /**
     * status_code is sent as the Int when present, for example 503, but as an empty string when
     * null, so its value type differs between events.
     */
    override fun trackScanPhotoServerFailure(photoExtractionId: String?, statusCode: Int?) {
        analytics.forScreen(screenName) // photo scan service failure action
            .track(
                AnalyticsEvent.Action.invoke(
                    name = "photo_scan_service_failure",
                    params = mapOf(
                        "photo_extraction_id" to photoExtractionId.orEmpty(),
                        "status_code" to (statusCode ?: "")
                    )
                )
            )
    }

    /**
     * Both values fall back to empty strings, so a null description and an empty one are recorded
     * the same way.
     */
    override fun trackScanPhotoClientFailure(photoExtractionId: String?, clientDesc: String?) {
        analytics.forScreen(screenName) // photo scan client failure action
            .track(
                AnalyticsEvent.Action.invoke(
                    name = "photo_scan_client_failure",
                    params = mapOf(
                        "photo_extraction_id" to photoExtractionId.orEmpty(),
                        "client_description" to (clientDesc ?: "")
                    )
                )
            )
    }
}
