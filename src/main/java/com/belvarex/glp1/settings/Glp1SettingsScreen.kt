/*
 * Shows one settings switch for the user's GLP-1 flag and routes every change through a
 * confirmation bottom sheet before it is stored. The first invoke collects the user and the
 * recent-tracking flag from HealthSettingsViewModel and passes them to the second invoke, which
 * owns the sheet. Flipping the main switch only records a BottomSheetMode. Two effects keep the
 * ModalBottomSheetState in step with that mode. Toggling the switch inside the sheet sends a copy
 * of the User with hasGlp inverted to the update callback and then hides the sheet.
 */
package com.belvarex.glp1.settings

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.analytics.screen
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.Glp1Analytics
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.launch

/**
 * Declared as an object with operator invoke functions, so callers write Glp1SettingsScreen(title)
 * as if it were a composable function.
 */
internal object Glp1SettingsScreen {

    /**
     * Stateful entry point: it reads state from the view model, with a default from its Factory,
     * and delegates all UI to the stateless overload below, which can also be called directly with
     * a fixed User.
     */
    @Composable
    operator fun invoke(
        screenTitle: String,
        viewModel: HealthSettingsViewModel = viewModel(factory = HealthSettingsViewModel.Factory),
    ) {
        // collectAsState recomposes this screen each time userFlow or hasEntriesInLast7Days emits,
        // so the switch always shows the latest stored hasGlp.
        val user = viewModel.userFlow.collectAsState()
        val hasTrackedRecently = viewModel.hasEntriesInLast7Days.collectAsState()

        // viewModel::update is passed as the suspend callback, which is called from
        // lifecycleScope.
        invoke(user.value, screenTitle, hasTrackedRecently.value, viewModel::update)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    internal fun invoke(
        user: User,
        screenTitle: String,
        hasTrackedRecently: Boolean,
        onUserUpdated: suspend (User) -> Unit,
    ) {
        val analytics = com.belvarex.glp1.analytics
        val screenData = LocalAnalyticsScreenData.current
        // Tied to this composition, so an update still running when the screen leaves composition
        // is cancelled along with its hide().
        val lifecycleScope = rememberCoroutineScope()
        // With partial expansion skipped, show() opens the sheet fully in one step.
        val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Reports the user with the setting turned the way the sheet was opened for (the switch
        // only opens it to change the stored setting) and then closes the sheet. Hiding comes
        // only after the suspend update returns, so the sheet stays up while it runs.
        val onGlpSettingResultHandler: suspend () -> Unit = {
            onUserUpdated(user.copy(hasGlp = !user.hasGlp))
            bottomSheetState.hide()
        }
        val glp1PermissionsLauncher =
            rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) {
                lifecycleScope.launch { onGlpSettingResultHandler() }
            }
        // Null means no sheet. rememberSaveable keeps the chosen mode across configuration
        // changes.
        val bottomSheetMode: MutableState<BottomSheetMode?> = rememberSaveable { mutableStateOf(null) }

        // Back press closes the open bottom sheet.
        BackHandler(bottomSheetMode.value != null) { bottomSheetMode.value = null }

        // Once the sheet has been hidden, clear the mode so it is not shown again.
        if (!bottomSheetState.isVisible) {
            // Because the key is Unit, this runs only when the branch enters composition, that is,
            // once the sheet goes from visible to hidden. Setting a mode while the sheet is still
            // hidden does not rerun it, so the mode is not wiped before show() starts.
            LaunchedEffect(Unit) { bottomSheetMode.value = null }
        }

        val state = bottomSheetMode.value
        // Keyed on the mode, so every change restarts the effect: null hides the sheet, and either
        // non-null mode shows it, including a direct switch between the two modes.
        LaunchedEffect(state) {
            if (bottomSheetMode.value != null) {
                bottomSheetState.show()
            } else {
                bottomSheetState.hide()
            }
        }

        screen(
            analyticsService = analytics,
            screenName = Glp1Analytics.Screen.GLP1_SETTINGS.screenName,
            content = {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    SettingInfo(title = screenTitle)
                    // Disabled while the view model reports recent tracking. The callback never
                    // changes the user. Example: hasGlp is false and the user turns the switch on,
                    // so isChecked is true, the mode becomes CONFIRMATION_GLP and the sheet opens,
                    // while this switch still shows the stored false.
                    SettingRow(
                        title = screenTitle,
                        isChecked = user.hasGlp,
                        isEnabled = !hasTrackedRecently,
                        onCheckedChange = { isChecked ->
                            bottomSheetMode.value =
                                if (isChecked) {
                                    BottomSheetMode.CONFIRMATION_GLP
                                } else {
                                    BottomSheetMode.CONFIRMATION_CORE
                                }
                        },
                    )
                }
                if (bottomSheetMode.value != null) {
                    // Dismissing clears the mode without calling onUserUpdated, so the stored
                    // setting keeps its old value and the effect on mode hides the sheet.
                    ModalBottomSheet(
                        onDismissRequest = { bottomSheetMode.value = null },
                        sheetState = bottomSheetState,
                    ) {
                        // The sheet switch shows the target value: checked for CONFIRMATION_GLP.
                        // Its new Boolean is ignored, and any tap commits !user.hasGlp, so in the
                        // example above the stored value becomes true.
                        SettingRow(
                            title = screenTitle,
                            isChecked = bottomSheetMode.value == BottomSheetMode.CONFIRMATION_GLP,
                            onCheckedChange = {
                                lifecycleScope.launch { onGlpSettingResultHandler() }
                            },
                        )
                    }
                }
            },
        )
    }

    /**
     * Stacks the title with an optional description and note, and skips each one that is null.
     * Here it is called with the title alone.
     */
    @Composable
    private fun SettingInfo(
        title: String,
        description: String? = null,
        note: String? = null,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = WWTheme.balanceColors.textDarkInverse.colorRef,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            )
            if (description != null) {
                Text(
                    text = description,
                    color = WWTheme.balanceColors.textGreyInverse.colorRef,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                )
            }
            if (note != null) {
                Text(
                    text = note,
                    color = WWTheme.balanceColors.textGreyInverse.colorRef,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                )
            }
        }
    }

    /**
     * The label and the switch sit at opposite ends of a full-width row. When isEnabled is false,
     * the label turns grey and the switch uses its disabled colors and ignores taps.
     */
    @Composable
    private fun SettingRow(
        title: String,
        isChecked: Boolean,
        isEnabled: Boolean = true,
        onCheckedChange: (Boolean) -> Unit,
    ) {
        Row(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = title,
                modifier =
                    Modifier.padding(vertical = 16.dp),
                color =
                    if (isEnabled) {
                        WWTheme.balanceColors.textDarkInverse.colorRef
                    } else {
                        WWTheme.balanceColors.textGreyInverse.colorRef
                    },
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
            )
            // Each checked/unchecked and enabled/disabled combination has its own theme colors.
            // Only the checked thumb is a fixed white, in both enabled and disabled states.
            Switch(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                enabled = isEnabled,
                colors =
                    SwitchDefaults.colors(
                        checkedThumbColor = Color.White,
                        checkedTrackColor = WWTheme.balanceColors.fillBrand.colorRef,
                        checkedBorderColor = WWTheme.balanceColors.inputBorderActive.colorRef,
                        checkedIconColor = WWTheme.balanceColors.iconDark.colorRef,
                        uncheckedThumbColor = WWTheme.balanceColors.inputBorder.colorRef,
                        uncheckedTrackColor = WWTheme.balanceColors.inputFill.colorRef,
                        uncheckedBorderColor = WWTheme.balanceColors.inputBorder.colorRef,
                        uncheckedIconColor = WWTheme.balanceColors.iconLight.colorRef,
                        disabledCheckedThumbColor = Color.White,
                        disabledCheckedTrackColor = WWTheme.balanceColors.fillDisabledSecondary.colorRef,
                        disabledCheckedBorderColor = WWTheme.balanceColors.inputBorderDisabled.colorRef,
                        disabledCheckedIconColor = WWTheme.balanceColors.iconDisabled.colorRef,
                        disabledUncheckedThumbColor = WWTheme.balanceColors.fillDisabled.colorRef,
                        disabledUncheckedTrackColor = WWTheme.balanceColors.inputFill.colorRef,
                        disabledUncheckedBorderColor = WWTheme.balanceColors.inputBorderDisabled.colorRef,
                        disabledUncheckedIconColor = WWTheme.balanceColors.iconDisabled.colorRef,
                    ),
            )
        }
    }

    /**
     * Records which direction the pending confirmation is for: CONFIRMATION_GLP when the switch
     * was turned on, CONFIRMATION_CORE when it was turned off.
     */
    internal enum class BottomSheetMode {
        CONFIRMATION_CORE,
        CONFIRMATION_GLP,
    }
}
