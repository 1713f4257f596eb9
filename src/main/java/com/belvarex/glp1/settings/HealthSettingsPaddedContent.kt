/*
 * Renders the health settings body: a diabetes toggle, a GLP toggle shown only when isGlpEnabled
 * is true, and a panel of notes below them. Both toggles read the User given at construction and
 * respond by writing a mode into the shared bottomSheetMode state. HealthSettingsScaffoldContent
 * reads that state to pick the bottom sheet it shows. The diabetes toggle saves its change through
 * onUserUpdated before opening its sheet. The GLP toggle only records analytics and opens a
 * confirmation sheet, so it leaves the saved value alone here.
 */
package com.belvarex.glp1.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`.getStringCompose
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenData
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.Glp1Analytics
import com.belvarex.glp1.R
import com.belvarex.glp1.settings.HealthSettingsScreen.BottomSheetMode
import com.belvarex.glp1.settings.HealthSettingsScreen.BottomSheetMode.CONFIRMATION_CORE
import com.belvarex.glp1.settings.HealthSettingsScreen.BottomSheetMode.CONFIRMATION_GLP
import com.belvarex.glp1.settings.HealthSettingsScreen.BottomSheetMode.ZPF_DIABETES
import com.belvarex.glp1.settings.HealthSettingsScreen.BottomSheetMode.ZPF_NON_DIABETES
import com.belvarex.program.feature.CombinedProgramFeature
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds a fixed snapshot of the user, since the property is a val. The toggles' checked state and
 * enabled rules reflect the values from construction until a new instance is built with an updated
 * User.
 */
internal class HealthSettingsPaddedContent(
    private val user: User,
    private val isGlpEnabled: Boolean,
    private val coroutineScope: CoroutineScope,
    private val onUserUpdated: suspend (User) -> Unit,
    private val bottomSheetMode: MutableState<BottomSheetMode?>,
    private val analytics: Analytics,
    private val analyticsScreenData: ScreenData.Immutable,
) {
    /**
     * The caller's padding, such as scaffold insets, is applied only to the outer column, so the
     * rows and the info panel all sit inside it.
     */
    @Composable
    fun Content(padding: PaddingValues) {
        Column(
            modifier = Modifier.padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Diabetes setting
            HealthSettingsScreen.SettingRow(
                title = getStringCompose(R.string.glp1_health_settings_diabetes_title),
                isChecked = user.hasDiabetes,
                isEnabled = isEnabled(CombinedProgramFeature.COMBINED_PROGRAM) ||
                    (user.hasDiabetes || !user.hasGlp), // disable only if GLP enabled and diabetes disabled.
                onCheckedChange = { newValue ->
                    coroutineScope.launch {
                        // The update is launched so the suspend callback runs outside composition.
                        // The sheet mode is set only after onUserUpdated returns, so if that call
                        // throws, no sheet opens.
                        onUserUpdated(user.copy(hasDiabetes = newValue))

                        // user still holds the value from before the toggle, because copy builds a
                        // new object rather than changing this one. Turning diabetes off
                        // (hasDiabetes true, newValue false) selects ZPF_NON_DIABETES, and turning
                        // it on selects ZPF_DIABETES.
                        bottomSheetMode.value = if (user.hasDiabetes) {
                            ZPF_NON_DIABETES
                        } else {
                            ZPF_DIABETES
                        }
                    }
                },
            )

            // GLP setting
            if (isGlpEnabled) {
                // Worked case for the enabled rule with the combined program feature off:
                // hasDiabetes true and hasGlp false gives false || (false || false), so this row
                // is disabled. With hasGlp true the row stays enabled, so GLP can still be
                // switched off.
                HealthSettingsScreen.SettingRow(
                    title = getStringCompose(R.string.glp1_health_settings_glp_title),
                    isChecked = user.hasGlp,
                    isEnabled = isEnabled(CombinedProgramFeature.COMBINED_PROGRAM) ||
                        (user.hasGlp || !user.hasDiabetes), // disable only if diabetes enabled and GLP disabled.
                    onCheckedChange = { newValue ->
                        analytics.track(Glp1Analytics.getGlpToggleAction(newValue), analyticsScreenData)

                        bottomSheetMode.value = if (user.hasGlp) {
                            // No onUserUpdated call happens here. If the user currently has GLP,
                            // switching it asks for the core confirmation, otherwise the GLP
                            // confirmation opens. The change is then handled in that sheet through
                            // onGlpSettingResult.
                            CONFIRMATION_CORE
                        } else {
                            CONFIRMATION_GLP
                        }
                    },
                )
            }

            // The info panel fills the remaining space with the sheet fill colour. It uses 16dp
            // side padding, 21dp vertical padding and 24dp between entries.
            Column(
                modifier = Modifier
                    .background(WWTheme.balanceColors.fillSheet.colorRef)
                    .fillMaxSize()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 21.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The GLP note comes first, above the diabetes explanation. It shows only when GLP
                // is enabled, matching the GLP row above.
                if (isGlpEnabled) {
                    HealthSettingsScreen.SettingInfo(
                        title = getStringCompose(R.string.glp1_health_settings_glp_note)
                    )
                }
                HealthSettingsScreen.SettingInfo(
                    title = getStringCompose(R.string.glp1_health_settings_diabetes_title),
                    description = getStringCompose(R.string.glp1_health_settings_diabetes_description)
                )

                if (isGlpEnabled) {
                    HealthSettingsScreen.SettingInfo(
                        title = getStringCompose(R.string.glp1_health_settings_glp_title),
                        description = getStringCompose(R.string.glp1_health_settings_glp_description),
                        note = getStringCompose(R.string.glp1_health_settings_glp_description_note)
                    )
                }
            }
        }
    }
}
