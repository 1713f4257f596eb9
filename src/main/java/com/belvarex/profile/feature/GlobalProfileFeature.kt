package com.belvarex.profile.feature

import com.belvarex.feature.Feature

/**
 * Feature flags for the global user profile.
 */
enum class GlobalProfileFeature : Feature {
    /**
     * When enabled, will remove the monthly pass announcement in global user profile
     */
    REMOVE_MONTHLY_PASS_FROM_PROFILE_ANNOUNCEMENT
}
