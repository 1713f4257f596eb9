package com.belvarex.networking

import android.app.Application
import android.content.Context
import androidx.startup.Initializer

/**
 * Must be set before application is read; an earlier read throws
 * UninitializedPropertyAccessException.
 */
internal lateinit var applicationInternal: Application

/**
 * The application the networking module was initialized with.
 */
val application: Application
    get() = applicationInternal

/**
 * Hands the application to the networking module, so its settings, env and region providers and
 * factories can be used without a context.
 */
class WWNetworkingInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        applicationInternal = context.applicationContext as Application
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
