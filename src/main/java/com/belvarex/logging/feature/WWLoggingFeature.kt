package com.belvarex.logging.feature

import com.belvarex.feature.Feature

enum class WWLoggingFeature : Feature {
    LOGGING_ENDPOINT();

    /**
     * Uses the enum constant's name as the feature key.
     */
    override fun getName(): String = name
}
