/*
 * Builds the health settings screen. The public entry collects the user and ZPF list from the view
 * model and hands them, with the view model's update call, to an internal composable. That
 * composable owns the modal bottom sheet, the activity-result launcher and the analytics screen
 * wrapper. A saved, nullable BottomSheetMode drives whether the sheet shows: setting a mode shows
 * it, null hides it, and a back press or dismissal resets it to null. The content composable
 * receives the mode's state holder rather than its value, along with the scope, launcher and
 * handlers, while SettingRow and SettingInfo are shared row building blocks.
 */
package com.belvarex.glp1.settings

import com.belvarex.foundation.auth.isEnabled
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.analytics.screen
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.Glp1Analytics
import com.belvarex.glp1.Glp1Feature
import com.belvarex.theme.WWTheme
import com.belvarex.zpf.presentation.ZpfUiModel

object HealthSettingsScreen {

    /**
     * Each recomposition reads the latest values of both flows through collectAsState, and update
     * is passed as a method reference so the internal overload stays free of the view model.
     */
    @Composable
    operator fun invoke(
        viewModel: HealthSettingsViewModel = viewModel(factory = HealthSettingsViewModel.Factory),
    ) {
        // The named arguments choose the internal overload, which keeps the UI testable with plain
        // values.
        invoke(
            user = viewModel.userFlow.collectAsState().value,
            zpfList = viewModel.zpfList.collectAsState().value,
            onUserUpdated = viewModel::update,
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    internal fun invoke(
        user: User,
        zpfList: List<ZpfUiModel>,
        onUserUpdated: suspend (User) -> Unit,
    ) {
        val analytics = com.belvarex.glp1.analytics
        val screenData = LocalAnalyticsScreenData.current
        // Coroutines launched here are cancelled when this composable leaves composition, so a
        // pending sheet animation or update does not outlive the screen.
        val sheetCoroutineScope = rememberCoroutineScope()
        // With skipPartiallyExpanded set, show() goes straight to full expansion and never stops
        // at a half-height state.
        val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Applies the reported setting to the user through onUserUpdated before hiding the sheet;
        // hide() suspends until its animation ends, so the sheet stays up while the update runs.
        val onGlpSettingResult = GlpSettingResultHandler(onUserUpdated, user, bottomSheetState)
        // A saved weight entry (RESULT_OK) turns the setting on; any other result is dropped.
        // onResult is not a coroutine, so it launches into a scope tied to this composition.
        val activityLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = ActivityLauncherCallback(sheetCoroutineScope, onGlpSettingResult)::invoke
        )
        // rememberSaveable keeps the mode across configuration changes; the enum can be stored in
        // a Bundle. The State object itself is kept so it can be passed down and also delegated
        // locally with by.
        val bottomSheetModeState = rememberSaveable { mutableStateOf<BottomSheetMode?>(null) }
        var bottomSheetMode by bottomSheetModeState
        // Back presses are only intercepted while a mode is set; clearing the mode lets the effect
        // below hide the sheet.
        BackHandler(enabled = bottomSheetMode != null, onBack = { bottomSheetMode = null })
        // Clear the mode once the sheet has been dismissed
        if (!bottomSheetState.isVisible) {
            // Keyed on Unit, this runs once each time the sheet becomes invisible, because the
            // effect enters composition only then and does not rerun while it stays invisible.
            LaunchedEffect(Unit) {
                bottomSheetMode = null
            }
        }
        // Restarts on each mode change and cancels any running show or hide; for example,
        // switching from ZPF_DIABETES to null cancels show() and starts hide().
        LaunchedEffect(bottomSheetMode) { if (bottomSheetMode != null) bottomSheetState.show() else bottomSheetState.hide() }
        // Without keys, the flag is read once for the lifetime of this composition, and later
        // changes take effect only when the screen is recreated.
        val glp1Enabled = remember { Glp1Feature.GLP1_PROGRAM.isEnabled() }
        // Runs the content under the HEALTH_SETTINGS screen name so its analytics are attributed
        // to this screen.
        screen(analytics, Glp1Analytics.Screen.HEALTH_SETTINGS.screenName) {
            // The trailing () calls the content object immediately after building it.
            HealthSettingsScreenContent(
                bottomSheetState, zpfList, bottomSheetModeState, sheetCoroutineScope, onGlpSettingResult,
                activityLauncher, user, glp1Enabled, onUserUpdated, analytics, screenData,
            )()
        }
    }

    /**
     * Null, not a member, stands for no sheet.
     */
    internal enum class BottomSheetMode { CONFIRMATION_CORE, CONFIRMATION_GLP, ZPF_DIABETES, ZPF_NON_DIABETES, }

    /**
     * The switch is controlled: it shows isChecked and reports taps through onCheckedChange
     * without flipping itself. When isEnabled is false, the title turns grey and the switch
     * ignores input.
     */
    @Composable
    internal fun SettingRow(
        title: String,
        isChecked: Boolean,
        isEnabled: Boolean = true,
        onCheckedChange: (Boolean) -> Unit,
    ) {
        // SpaceBetween pins the title to the left edge and the switch to the right.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text's vertical padding, not the row, sets the row height.
            Text(
                modifier = Modifier.padding(vertical = 16.dp),
                text = title,
                color = if (isEnabled) WWTheme.balanceColors.textDarkInverse.colorRef else WWTheme.balanceColors.textGreyInverse.colorRef,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            Switch(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                enabled = isEnabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = WWTheme.balanceColors.fillBrand.colorRef,
                    checkedBorderColor = WWTheme.balanceColors.inputBorderActive.colorRef, checkedIconColor = WWTheme.balanceColors.iconDark.colorRef,
                    uncheckedThumbColor = WWTheme.balanceColors.inputBorder.colorRef,
                    uncheckedTrackColor = WWTheme.balanceColors.inputFill.colorRef,
                    uncheckedBorderColor = WWTheme.balanceColors.inputBorder.colorRef, uncheckedIconColor = WWTheme.balanceColors.iconLight.colorRef,
                    disabledCheckedThumbColor = Color.White,
                    disabledCheckedTrackColor = WWTheme.balanceColors.fillDisabledSecondary.colorRef,
                    disabledCheckedBorderColor = WWTheme.balanceColors.inputBorderDisabled.colorRef, disabledCheckedIconColor = WWTheme.balanceColors.iconDisabled.colorRef,
                    disabledUncheckedThumbColor = WWTheme.balanceColors.fillDisabled.colorRef,
                    disabledUncheckedTrackColor = WWTheme.balanceColors.inputFill.colorRef,
                    disabledUncheckedBorderColor = WWTheme.balanceColors.inputBorderDisabled.colorRef, disabledUncheckedIconColor = WWTheme.balanceColors.iconDisabled.colorRef
                ),
            )
        }
    }

    /**
     * spacedBy places its 10dp gaps only between the children that are emitted, so a null
     * description or note leaves no empty space.
     */
    @Composable
    internal fun SettingInfo(title: String, description: String? = null, note: String? = null) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start
        ) {
            Text(
                title,
                color = WWTheme.balanceColors.textDarkInverse.colorRef,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 20.sp
            )
            // Description and note share one style and differ only in their order.
            description?.let {
                Text(
                    it,
                    color = WWTheme.balanceColors.textGreyInverse.colorRef,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            }
            note?.let {
                Text(
                    it,
                    color = WWTheme.balanceColors.textGreyInverse.colorRef,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            }
        }
    }

}
