package com.belvarex.activity.common

import com.belvarex.foundation.whisper.Feature

/**
 * getName returns the enum constant name, e.g. "SAMSUNG_HEALTH".
 */
enum class ActivityFeature : Feature {
    SAMSUNG_HEALTH;

    override fun getName(): String? {
        return name
    }
}
