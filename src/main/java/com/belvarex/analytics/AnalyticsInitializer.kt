/*
 * Wires analytics into app startup: create keeps the Application and registers the app and screen
 * analytics callbacks on it, and the application property exposes that Application afterwards.
 */
package com.belvarex.analytics

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.belvarex.appcallbacks.AppCallbacksInitializer
import com.belvarex.appcallbacks.registerCallbacks
import com.belvarex.systemsettings.SystemSettingsInitializer

class AnalyticsInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        applicationInternal = context.applicationContext as Application
        applicationInternal.registerCallbacks(AppAnalyticsLifecycleCallbacks)
        applicationInternal.registerActivityLifecycleCallbacks(AppAnalyticsLifecycleCallbacks)
        applicationInternal.registerActivityLifecycleCallbacks(ScreenAnalyticsLifecycleCallbacks)
    }

    /**
     * androidx.startup initializes these two first, so create runs after them.
     */
    override fun dependencies(): List<Class<out Initializer<Unit>>> =
        listOf(
            AppCallbacksInitializer::class.java,
            SystemSettingsInitializer::class.java,
        )
}

/**
 * Reading application before create has run throws, as this lateinit is still unset.
 */
private lateinit var applicationInternal: Application

/**
 * The [Application] set up by [AnalyticsInitializer].
 */
val application: Application
    get() = applicationInternal
