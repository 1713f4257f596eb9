/*
 * Resolves the settings_glp1_settings string with the activity as context and passes it as the
 * toolbar title to Glp1SettingsScreen.
 */
package com.belvarex.mobile.settings.ui.activity

import androidx.compose.runtime.Composable
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.glp1.settings.Glp1SettingsScreen
import com.belvarex.mobile.settings.R

@Composable
internal fun Glp1SettingsScreenContent(activity: Glp1SettingsActivity) {
    val toolbarTitle =
        `$InternalALPlugin`.getStringNoDefaultValue(activity, R.string.settings_glp1_settings)
    Glp1SettingsScreen(
        toolbarTitle,
    )
}
