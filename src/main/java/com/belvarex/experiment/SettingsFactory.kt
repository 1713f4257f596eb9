/*
 * Builds SharedPreferences-backed settings by name; the startup initializer must set the
 * application before first use.
 */
package com.belvarex.experiment

import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings

internal object SettingsFactory {
  private val delegate = SharedPreferencesSettings.Factory(application)
  fun create(name: String?): Settings = delegate.create(name)
}
