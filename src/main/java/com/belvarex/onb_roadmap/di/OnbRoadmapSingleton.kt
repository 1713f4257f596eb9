/*
 * Lazily builds one OnbRoadmapComponent and caches it.
 */
package com.belvarex.onb_roadmap.di

import android.app.Application
import com.belvarex.foundation.getAppComponent

object OnbRoadmapSingleton {
    private var component: OnbRoadmapComponent? = null

    /**
     * Synchronized, so concurrent first calls build only one component; later calls ignore app and
     * return the cached one.
     */
    @Synchronized
    fun getComponent(app: Application): OnbRoadmapComponent {
        return component ?: DaggerOnbRoadmapComponent
            .builder()
            .appComponent(app.getAppComponent())
            .build()
            .also { component = it }
    }
}
