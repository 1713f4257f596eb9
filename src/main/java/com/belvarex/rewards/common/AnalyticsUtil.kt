/*
 * Builds analytics label and page-name strings for reward details by joining the reward name with
 * underscores and an index, prefix or locale.
 */
package com.belvarex.rewards.common

fun getActionRewardsDetailSwipeLabel(rewardName: String, imageIndex: Int): String {
    return rewardName + "_" + imageIndex
}

fun getActionRewardsDetailRedeemLabel(rewardName: String): String {
    return "redeem_$rewardName"
}

fun getPageNameRewardDetailsAnalyticsTag(rewardName: String, locale: String) =
    "rewards_${rewardName}_$locale"
