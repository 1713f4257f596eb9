/*
 * Creates Settings objects backed by the SharedPreferences file of the given name.
 */
package com.belvarex.appcallbacks

import android.app.Application
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings

internal class SettingsFactory(application: Application) {
    private val delegate = SharedPreferencesSettings.Factory(application)
    fun create(name: String?): Settings = delegate.create(name)
}
