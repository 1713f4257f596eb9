/*
 * Keeps one lazily built feature component for the life of the process. Synchronization makes sure
 * concurrent first calls build it only once.
 */
package com.belvarex.weightmilestone.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

internal object WeightMilestoneSingleton {

    private var component: WeightMilestoneComponent? = null

    @JvmStatic
    @Synchronized
    fun getComponent(context: Context): WeightMilestoneComponent {
        // The context is used only on the first call, and later calls return the cached graph.
        return component ?: DaggerWeightMilestoneComponent
            .builder()
            .appComponent(context.getAppComponent())
            .build()
            .also { component = it }
    }
}
