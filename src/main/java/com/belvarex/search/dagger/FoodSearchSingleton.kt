/*
 * Keeps one food search component, built lazily from the app component on first request and then
 * reused. Both methods lock the same object, and logout clears the cache so the next call rebuilds
 * it.
 */
package com.belvarex.search.dagger

import android.content.Context
import com.belvarex.foundation.getAppComponent

object FoodSearchSingleton {
    private var component: SegmentedSearchPersonalizationAnalyticsComponent? = null

    @JvmStatic
    @Synchronized
    fun getComponent(context: Context): SegmentedSearchPersonalizationAnalyticsComponent {
        return component ?: DaggerSegmentedSearchPersonalizationAnalyticsComponent.builder()
                .appComponent(context.getAppComponent())
                .build()
                .also { component = it }
    }

    @Synchronized
    fun logout() {
        component = null
    }
}
