/*
 * Caches a lazily built MainComponent that logout discards, so the next request builds a fresh
 * graph from the app component.
 */
package com.belvarex.mobile.main.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

object MainSingleton {

    /**
     * This cache is separate from the one in MainComponent's companion, and logout here does not
     * clear that one.
     */
    private var mainComponent: MainComponent? = null

    @JvmStatic
    @Synchronized
    fun getMainComponent(context: Context): MainComponent {
        var safeComponent = mainComponent
        return if (safeComponent == null) {
            safeComponent = DaggerMainComponent.builder()
                .appComponent(context.getAppComponent())
                .build()
            mainComponent = safeComponent
            safeComponent
        } else {
            safeComponent
        }
    }

    @JvmStatic
    @Synchronized
    fun logout() {
        mainComponent = null
    }
}
