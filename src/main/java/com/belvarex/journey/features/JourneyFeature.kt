package com.belvarex.journey.features

import com.belvarex.feature.Feature

/**
 * Constant names are the feature names, so renaming one changes the key used for feature
 * lookups.
 */
enum class JourneyFeature : Feature {
    JOURNEY_TAB_V2,
    JOURNEY_TAB_V2_ACHIEVEMENTS,
    JOURNEY_TAB_V2_CHALLENGES;

}
