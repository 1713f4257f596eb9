/*
 * Inflates the display preferences and fills the theme list from ThemeOption labels, storing
 * option names as values and applying the selection through ThemeHelper.
 */
package com.belvarex.mobile.settings.ui.activity

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.ui.fragment.PreferenceFragment
import com.belvarex.mobile.settings.R
import com.belvarex.mobile.settings.ui.ThemeHelper
import com.belvarex.mobile.settings.ui.ThemeOption

class DisplaySettingsFragment : PreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = requireContext()
        val entryMap = ThemeOption.getOptionNameMap(context)

        `$InternalALPlugin`.addPreferencesFromResource(this, R.xml.display_settings_preferences)

        val preference = findPreference<ListPreference>(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.key_display_theme_settings))
        preference?.run {
            entries = entryMap.values.toTypedArray()
            // Entries and entryValues come from the same map, so index i pairs each label with its
            // option name in declaration order.
            entryValues = entryMap.keys.map { it.name }.toTypedArray()

            // A stored value that matches no option name, such as null before any choice is saved,
            // is reset to SYSTEM's index, which is 0.
            val isCurrentValueInOptions = entryMap.isNotEmpty() && entryMap.keys.any { it.name == value }

            if (!isCurrentValueInOptions) {
                setValueIndex(entryMap.keys.indexOf(ThemeOption.SYSTEM))
            }

            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue: Any ->
                val themeOption = entryMap.keys.firstOrNull { themeOption -> themeOption.name.equals(newValue.toString(), true) }
                ThemeHelper.setTheme(themeOption ?: ThemeOption.SYSTEM)
                true
            }
        }
    }
}
