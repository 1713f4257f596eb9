/*
 * Enumerates the tracking module's Feature values; FOOD_SEARCH_ANALYTICS is the only one.
 */
package com.belvarex.tracking.app

import com.belvarex.foundation.whisper.Feature

enum class TrackingFeature : Feature {
    FOOD_SEARCH_ANALYTICS
}
