/*
 * Maps wellness-wins screen interactions to analytics actions with fixed labels through
 * trackActionWithLabel.
 */
package com.belvarex.rewards.wellnesswins.analytics

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.rewards.common.extensions.trackActionWithLabel
import com.belvarex.rewards.wellnesswins.ui.WeeklyWinsUiType

fun AbstractAnalytics.trackWeeklyWinsTabSelectedAnalytic(tabType: WeeklyWinsUiType) {
    // This when has no else branch, so a new WeeklyWinsUiType constant stops this from compiling
    // until it gets a label.
    val tab = when (tabType) {
        WeeklyWinsUiType.PREVIOUS_WEEK -> "last_week"
        WeeklyWinsUiType.CURRENT_WEEK -> "this_week"
    }
    trackActionWithLabel("progress", tab)
}

fun AbstractAnalytics.trackBrowseRewardsCardClickAnalytic() {
    trackActionWithLabel("browse_rewards_card", "browse_rewards")
}
