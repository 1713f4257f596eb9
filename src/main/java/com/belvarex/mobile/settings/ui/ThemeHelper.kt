/*
 * Reads the stored theme choice from the default shared preferences and applies it as AppCompat's
 * app-wide night mode. applyThemeFromSettings looks up the preference, falls back to "SYSTEM" when
 * nothing is stored, and passes the result to setTheme, which callers may also use directly.
 */
package com.belvarex.mobile.settings.ui

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.mobile.settings.R

object ThemeHelper {
    fun applyThemeFromSettings(context: Context) {
        // The key comes from a string resource, so it must match the key the settings screen
        // writes under.
        val key = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.key_display_theme_settings)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val themeValue = preferences.getString(key, null)
        val theme = ThemeOption.from(themeValue ?: "SYSTEM")

        setTheme(theme)
    }

    internal fun setTheme(theme: ThemeOption) {
        val dayNightMode = when (theme) {
            ThemeOption.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeOption.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            else -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Following the system setting needs Android Q; older versions follow battery saver instead
                    AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                } else {
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            }
        }
        // Applies to every activity in the process, and AppCompat recreates running activities
        // when the mode changes.
        AppCompatDelegate.setDefaultNightMode(dayNightMode)
    }
}
