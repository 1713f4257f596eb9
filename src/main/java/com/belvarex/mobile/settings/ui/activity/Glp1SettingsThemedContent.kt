/*
 * Wraps the Glp1 settings content in WWTheme so that it composes inside that theme.
 */
package com.belvarex.mobile.settings.ui.activity

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

@Composable
internal fun Glp1SettingsThemedContent(activity: Glp1SettingsActivity) {
    WWTheme {
        Glp1SettingsScreenContent(activity = activity)
    }
}
