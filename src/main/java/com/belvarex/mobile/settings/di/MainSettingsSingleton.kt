/*
 * Holds one lazily created settings component in a process-wide object.
 */
package com.belvarex.mobile.settings.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

object MainSettingsSingleton {

    private var mainSettingsComponent: MainSettingsComponent? = null

    /**
     * Returns the cached settings component, building it on first use.
     */
    @JvmStatic
    @Synchronized
    fun getMainComponent(context: Context): MainSettingsComponent {
        return mainSettingsComponent ?: DaggerMainSettingsComponent
            .builder()
            .appComponent(context.getAppComponent())
            .build()
            .also { mainSettingsComponent = it }
    }

    @JvmStatic
    @Synchronized
    fun logout() {
        mainSettingsComponent = null
    }
}
