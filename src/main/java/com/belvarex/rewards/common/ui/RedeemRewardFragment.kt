package com.belvarex.rewards.common.ui

/**
 * Marker interface for the fragments in the hierarchy of the
 * RedeemRewardsFragment
 */
interface RedeemRewardFragment
