package com.belvarex.rewards.plugins.feature

import com.belvarex.feature.Feature

/**
 * Feature flags owned by rewards; getName returns the enum constant name as the flag key.
 */
enum class RewardsFeature : Feature {
    WELLNESSWINSHIDEWINSMESSAGING;

    override fun getName(): String = name
}
