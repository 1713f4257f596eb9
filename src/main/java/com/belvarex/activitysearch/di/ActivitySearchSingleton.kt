/*
 * Keeps one search component per process, built from the app component on the first request.
 */
package com.belvarex.activitysearch.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

object ActivitySearchSingleton {
    private var component: ActivitySearchComponent? = null

    /**
     * Synchronized so that two first calls at once cannot build two components; later calls ignore
     * the context.
     */
    @Synchronized
    fun getComponent(context: Context): ActivitySearchComponent {
        component = component ?: DaggerActivitySearchComponent
            .builder()
            .appComponent(context.getAppComponent())
            .build()

        return component !!
    }
}
