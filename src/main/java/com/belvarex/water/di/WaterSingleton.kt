/*
 * Lazily builds one WaterComponent per process and returns that same instance on every later call.
 */
package com.belvarex.water.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

object WaterSingleton {

    private var waterComponent: WaterComponent? = null

    /**
     * Synchronized so that concurrent first calls cannot build two components; the context is used
     * only on the first call.
     */
    @Synchronized
    @JvmStatic fun getWaterComponent(context: Context): WaterComponent {
        if (waterComponent == null) {
            waterComponent = DaggerWaterComponent.builder()
                    .appComponent(getAppComponent(context))
                    .build()
        }
        return waterComponent as WaterComponent
    }
}
