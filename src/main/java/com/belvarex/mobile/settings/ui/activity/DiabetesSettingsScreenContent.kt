/*
 * Resolves the settings_diabetes_settings string with the activity as context and passes it as the
 * toolbar title to DiabetesSettingsScreen.
 */
package com.belvarex.mobile.settings.ui.activity

import androidx.compose.runtime.Composable
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.glp1.settings.DiabetesSettingsScreen
import com.belvarex.mobile.settings.R

@Composable
internal fun DiabetesSettingsScreenContent(activity: DiabetesSettingsActivity) {
    val toolbarTitle =
        `$InternalALPlugin`.getStringNoDefaultValue(activity, R.string.settings_diabetes_settings)
    DiabetesSettingsScreen(
        toolbarTitle,
    )
}
