/*
 * Lazily builds one growth graph from the app component, caches it, and drops it on logout.
 */
package com.belvarex.growth.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

object GrowthSingleton {

    private var component: GrowthComponent? = null

    @JvmStatic
    @Synchronized
    fun getComponent(context: Context): GrowthComponent {
        // Synchronized, so concurrent first calls build only one graph. Later calls return the
        // cached graph until logout clears it.
        return component ?: DaggerGrowthComponent.builder()
            .appComponent(context.getAppComponent())
            .build()
            .also { component = it }
    }

    @JvmStatic
    @Synchronized
    fun logout() {
        component = null
    }
}
