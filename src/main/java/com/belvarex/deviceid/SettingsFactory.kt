package com.belvarex.deviceid

import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings

// Creates settings backed by the application's shared preferences.
object SettingsFactory {
    /**
     * Captured once at object init, so the application must already be set.
     */
    private val delegate = SharedPreferencesSettings.Factory(getApplication())

    fun create(name: String?): Settings = delegate.create(name)
}
