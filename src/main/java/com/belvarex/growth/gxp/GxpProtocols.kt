/*
 * Builds the ordered list of guest-flow pages once, when constructed, and exposes the rewards
 * feature check used both here and by the activity's progress indicator.
 */
package com.belvarex.growth.gxp

import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.growth.GrowthFeature
import com.belvarex.growth.gxp.ui.AbstractGxpFragment
import com.belvarex.growth.gxp.ui.ActivityFragment
import com.belvarex.growth.gxp.ui.OverviewFragment
import com.belvarex.growth.gxp.ui.connect.ConnectFragment
import com.belvarex.growth.gxp.ui.food.FoodFragment
import com.belvarex.growth.gxp.ui.rewards.RewardsFragment

class GxpProtocols(private val manager: FeatureManager) {
    /**
     * This initializer runs during construction, and it can call the feature check because manager
     * is a constructor property.
     */
    internal val gxpFragments = initializeFragments()

    internal fun isRewardsEnabled() = manager.isFeatureEnabled(GrowthFeature.GuestExperienceRewards)

    //Private
    private fun initializeFragments(): List<AbstractGxpFragment> {
        val fragments  = mutableListOf<AbstractGxpFragment>(
                OverviewFragment.newInstance(),
                FoodFragment.newInstance(),
                ActivityFragment.newInstance(),
                ConnectFragment.newInstance()
        )
        // Rewards is appended last, at index 4, which matches the progress indicator shown or
        // hidden at position 4.
        if (isRewardsEnabled()) fragments.add(RewardsFragment.newInstance())
        // A read-only copy is returned, so callers cannot add or remove pages.
        return fragments.toList()
    }
}
