package com.belvarex.journey.features

import com.belvarex.feature.Feature

/**
 * Constant names are returned by getName, so renaming one changes the key used for feature
 * lookups.
 */
enum class JourneyFeature : Feature {
    JOURNEY_TAB_V2,
    JOURNEY_TAB_V2_ACHIEVEMENTS,
    JOURNEY_TAB_V2_CHALLENGES;

    /**
     * Returns the name of the enum constant.
     *
     * @return name
     */
    override fun getName() = name
}
