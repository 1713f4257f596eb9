package com.belvarex.activity.common

import com.belvarex.foundation.whisper.Feature

/**
 * Its name (the interface's) is the enum constant name, e.g. "SAMSUNG_HEALTH".
 */
enum class ActivityFeature : Feature {
    SAMSUNG_HEALTH
}
