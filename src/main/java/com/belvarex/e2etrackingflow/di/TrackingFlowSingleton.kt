/*
 * Lazily builds one TrackingFlowComponent and returns that same instance on every later call.
 */
package com.belvarex.e2etrackingflow.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

object TrackingFlowSingleton {

    private var component: TrackingFlowComponent? = null

    /**
     * Synchronized so that concurrent first calls build only one component; the context is used
     * only on that first build.
     */
    @Synchronized
    fun getComponent(context: Context): TrackingFlowComponent {
        return component ?: DaggerTrackingFlowComponent
            .builder()
            .appComponent(context.getAppComponent())
            .build().also { component = it }
    }

}
