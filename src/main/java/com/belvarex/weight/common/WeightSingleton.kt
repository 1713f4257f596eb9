/*
 * Holds one lazily built Dagger weight component, created from the app component on first request
 * and reused until logout clears it; both methods are synchronized so concurrent callers see one
 * instance.
 */
package com.belvarex.weight.common

import android.app.Application

import com.belvarex.foundation.getAppComponent
import com.belvarex.weight.di.DaggerWeightComponent
import com.belvarex.weight.di.WeightComponent

object WeightSingleton {

    private var component: WeightComponent? = null

    @JvmStatic
    @Synchronized
    fun getComponent(app: Application): WeightComponent {

        return component ?: DaggerWeightComponent.builder()
                .appComponent(app.getAppComponent())
                .build()
                .apply {
                    component = this
                }
    }

    @JvmStatic
    @Synchronized
    fun logout() {
        // The next getComponent call builds a fresh component from the app component.
        component = null
    }
}
