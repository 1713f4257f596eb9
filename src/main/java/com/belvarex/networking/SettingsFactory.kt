/*
 * Builds named SharedPreferences-backed Settings from the module's application, which must be set
 * before this object is first used.
 */
package com.belvarex.networking

import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings

/**
 * Application wide SettingsFactory.
 */
object SettingsFactory {
    private val delegate = SharedPreferencesSettings.Factory(application)

    fun create(name: String?): Settings = delegate.create(name)
}
