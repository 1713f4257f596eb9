/*
 * Flags that gate video conference behaviour, registered at startup through FeaturePlugin.
 */
package com.belvarex.videoconference

import com.belvarex.feature.Feature

enum class VideoConferenceFeature : Feature {
    native_zoom_sdk,
    SHOW_ZOOM_SURVEY,
    WORKSHOP_PASSWORD,
    VirtualEventRegistrations,
    DISABLE_JOINING_ZOOM
}
