package com.belvarex.rewards.plugins.deeplink.model

/** The rewards screen that a link asks RewardsActivity to open (its "rewardsDestination" extra). */
enum class RewardsDeepLinkDestination {
    WELLNESS_WINS_SCREEN,
    BROWSE_REWARDS_SCREEN
}
