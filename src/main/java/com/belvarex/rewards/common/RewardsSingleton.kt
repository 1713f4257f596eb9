/*
 * Holds one lazily built RewardsComponent for the process. getComponent returns the stored
 * component, or builds one from the application context and stores it through setComponent. logout
 * clears it, so the next getComponent builds a new one. All three methods are synchronized and act
 * on the single companion instance, so building and storing happen under one lock.
 */
package com.belvarex.rewards.common

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.rewards.dagger.DaggerRewardsComponent
import com.belvarex.rewards.dagger.RewardsComponent
import com.belvarex.rewards.dagger.RewardsModule
import com.belvarex.rewards.messages.dagger.JourneyModule
import com.belvarex.weight.common.WeightSingleton

class RewardsSingleton private constructor() {
    private var component: RewardsComponent? = null

    @Synchronized
    fun setComponent(component: RewardsComponent) {
        val singleton = instance
        // A second set without a logout in between throws.
        if (singleton.component != null) {
            throw IllegalStateException("component already set")
        }

        singleton.component = component
    }

    @Synchronized
    fun getComponent(context: Context): RewardsComponent {
        return instance.component ?: DaggerRewardsComponent.builder()
            .rewardsModule(RewardsModule(context.applicationContext))
            .journeyModule(JourneyModule(context.applicationContext))
            .appComponent(context.applicationContext.getAppComponent())
            .build()
            .apply { setComponent(this) }
    }

    @Synchronized
    fun logout() {
        val singleton = instance
        // WeightSingleton is logged out first, before the rewards component is dropped.
        WeightSingleton.logout()
        singleton.component = null
    }

    companion object {
        val instance: RewardsSingleton by lazy { Holder.instance }

        @JvmStatic @JvmName("singleton") fun getInstance(): RewardsSingleton = instance

        private object Holder {
            val instance = RewardsSingleton()
        }
    }
}
