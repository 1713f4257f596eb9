/*
 * Lazily builds one GlobalTrackingComponent from the application's app component and a new
 * GlobalTrackingModule, then returns that same instance on every later call.
 */
package com.belvarex.tracking.global.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

internal object GlobalTrackingComponentProvider {

    @Volatile private var internalGlobalTrackingComponent: GlobalTrackingComponent? = null

    /**
     * Synchronized makes the null check and the build one step, so concurrent first calls cannot
     * each build a component.
     */
    @Synchronized
    fun globalTrackingComponent(context: Context): GlobalTrackingComponent {
        if (internalGlobalTrackingComponent == null)
            internalGlobalTrackingComponent = DaggerGlobalTrackingComponent.builder()
                .appComponent(getAppComponent(context.applicationContext))
                .globalTrackingModule(GlobalTrackingModule())
                .build()
        return internalGlobalTrackingComponent!!
    }
}
