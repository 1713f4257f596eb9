package com.belvarex.deviceid

import android.app.Application
import android.content.Context
import androidx.startup.Initializer

/**
 * Startup initializer that holds the application for [DeviceId].
 */
class DeviceIdInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        applicationInternal = context.applicationContext as Application
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

// Holds the application so the other library classes can use it without needing a context parameter directly.

private lateinit var applicationInternal: Application

internal fun getApplication(): Application {
    // Throws UninitializedPropertyAccessException if read before the application is assigned.
    return applicationInternal
}
