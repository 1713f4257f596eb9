/*
 * Captures the application context at startup into a file-level lateinit, which the internal
 * application getter exposes; reading it before create runs throws
 * UninitializedPropertyAccessException.
 */
package com.belvarex.systemsettings

import android.app.Application
import android.content.Context
import androidx.startup.Initializer

/**
 * Startup initializer that holds the application for [SystemSettings].
 */
class SystemSettingsInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        applicationInternal = context.applicationContext as Application
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

private lateinit var applicationInternal: Application

internal val application: Application
    get() = applicationInternal
