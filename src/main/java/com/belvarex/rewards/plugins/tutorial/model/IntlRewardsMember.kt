/*
 * Two singleton variants place a member before or after the rewards launch.
 */
package com.belvarex.rewards.plugins.tutorial.model

sealed class IntlRewardsMember {
    object MemberBeforeRewardsLaunch : IntlRewardsMember()
    object MemberAfterRewardsLaunch : IntlRewardsMember()
}
