package com.belvarex.tracking.app

import com.belvarex.foundation.whisper.Feature

enum class TrackingFeature : Feature {
    FOOD_SEARCH_ANALYTICS;

    /**
     * The feature name is the enum constant name, so renaming the constant changes the name
     * reported.
     */
    override fun getName() = name
}
