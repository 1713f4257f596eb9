package com.belvarex.rewards.plugins.feature

import com.belvarex.feature.Feature

/**
 * Feature flags owned by rewards; the enum constant name is the flag key.
 */
enum class RewardsFeature : Feature {
    WELLNESSWINSHIDEWINSMESSAGING,
    REWARDS_LAUNCH;
}
