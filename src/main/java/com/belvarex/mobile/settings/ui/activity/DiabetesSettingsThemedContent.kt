/*
 * Wraps the diabetes settings content in WWTheme so that it composes inside that theme.
 */
package com.belvarex.mobile.settings.ui.activity

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

@Composable
internal fun DiabetesSettingsThemedContent(activity: DiabetesSettingsActivity) {
    WWTheme {
        DiabetesSettingsScreenContent(activity = activity)
    }
}
