/*
 * Renders a settings screen with one switch for whether the user has menopause, an info block
 * under it, and a modal bottom sheet that opens when the switch is turned on. The view-model
 * overload reads hasMenopause from the view model's state, asks for the stored setting on entry,
 * and sends switch changes back as update actions to the stateless overload. The stateless
 * overload owns the sheet: a saveable bottomSheetMode drives show and hide through an effect, and
 * the sheet's visibility feeds back to clear that mode once the sheet is dismissed. SettingRow and
 * SettingInfo are the private pieces that draw the row and the text.
 */
package com.belvarex.mobile.settings.menopause.ui

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.diabetes.extensions.routeToScreen
import com.belvarex.mobile.settings.R
import com.belvarex.mobile.settings.menopause.viemodel.Action
import com.belvarex.mobile.settings.menopause.viemodel.MenopauseSettingsViewModel
import com.belvarex.mobile.settings.menopause.viemodel.State
import com.belvarex.onboarding.composeplanresults.ui.screen.MenopauseOnboardingScreen
import com.belvarex.sheets.BottomSheetFooterModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

object MenopauseSettingScreen {

    /**
     * Its only value selects what the sheet shows; a null mode means no sheet is wanted.
     */
    private enum class BottomSheetMode {
        CONFIRMATION_CORE
    }

    @Composable
    internal operator fun invoke(screenTitle: String, viewModel: MenopauseSettingsViewModel) {
        // Recomposes whenever the hasMenopause property of the view model's State changes.
        val hasMenopause by viewModel.collectAsState(State::hasMenopause)
        // Keyed on Unit, so FetchSetting is dispatched once when this composable enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            viewModel.dispatch(Action.FetchSetting)
        }
        // The switch's checked value comes from the view model, so the toggle only moves once
        // State reflects the dispatched Update.
        this.invoke(
            screenTitle = screenTitle,
            hasMenopause = hasMenopause,
            onCheckUpdate = { hasMenopause ->
                viewModel.dispatch(Action.Update(hasMenopause))
            },
        )
    }

    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    internal operator fun invoke(
        screenTitle: String,
        hasMenopause: Boolean,
        onCheckUpdate: (Boolean) -> Unit,
    ) {
        // Used by the sheet's close callback, which must call the suspending hide from a click
        // handler rather than from an effect.
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        // skipPartiallyExpanded makes show go straight to full expansion, with no half-open state.
        val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // rememberSaveable keeps the chosen mode across configuration changes along with the rest
        // of the screen's state.
        var bottomSheetMode by rememberSaveable { mutableStateOf<BottomSheetMode?>(null) }

        // Enabled only while a mode is set, so back first clears the mode and the keyed effect
        // then hides the sheet; with no mode, back falls through and leaves the screen.
        BackHandler(enabled = bottomSheetMode != null) {
            bottomSheetMode = null
        }

        // bottomSheetMode is reset when no more bottom sheet displayed
        if (!bottomSheetState.isVisible) {
            // The effect re-enters composition each time the sheet becomes invisible, for example
            // after a swipe down or onClose. Clearing the mode matters because setting
            // CONFIRMATION_CORE again while it is still set would not restart the keyed show
            // effect.
            LaunchedEffect(Unit) {
                bottomSheetMode = null
            }
        }

        // Keyed on the mode, so each change restarts the effect and animates the sheet; a change
        // during an animation cancels the running show or hide.
        LaunchedEffect(bottomSheetMode) {
            if (bottomSheetMode == null) {
                bottomSheetState.hide()
            } else {
                bottomSheetState.show()
            }
        }

        // The footer's primary button resolves a deep link string from resources and routes to it.
        // It does not touch bottomSheetMode.
        MenopauseScaffold(
            bottomSheetFooterModel = BottomSheetFooterModel(
                primaryButtonLabel = stringResource(R.string.menopause_get_started),
                primaryButtonCallback = {
                    val dest = context.getString(R.string.deeplink_to_myday)
                    context.routeToScreen(Uri.parse(dest))
                }
            ),
            bottomSheetContent = {
                when (bottomSheetMode) {
                    // weight(1f) gives the onboarding content the space left over in the sheet's
                    // column.
                    BottomSheetMode.CONFIRMATION_CORE -> {
                        MenopauseOnboardingScreen(
                            onClose = {
                                scope.launch {
                                    // Only hides the sheet; bottomSheetMode is cleared afterwards
                                    // by the invisibility effect above.
                                    bottomSheetState.hide()
                                }
                            },
                            showCloseButton = true,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    // Without a mode there is no content, and the keyed effect keeps the sheet
                    // hidden.
                    null -> {}
                }
            },
            bottomSheetState = bottomSheetState,
            topBar = {
                val backDispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
                SecondaryHeader(
                    title = screenTitle,
                    onBackPressed = {
                        backDispatcher.onBackPressed()
                    },
                    type = HeaderType.Secondary.Page,
                    actions = persistentListOf()
                )
            },
        ) { padding ->
            Column(
                modifier = Modifier.padding(padding),
                verticalArrangement = Arrangement.Top
            ) {
                // Turning the switch on both dispatches the update and opens the confirmation
                // sheet; turning it off dispatches and clears the mode, which closes any open
                // sheet. The sheet follows the tap, not the stored result.
                SettingRow(
                    title = stringResource(R.string.settings_row_menopause_title),
                    isChecked = hasMenopause,
                    onCheckedChange = { hasMenopause ->
                        onCheckUpdate(hasMenopause)
                        bottomSheetMode = if (hasMenopause) BottomSheetMode.CONFIRMATION_CORE else null
                    }
                )
                // Inset at the sides to line up with the row's horizontal padding.
                HorizontalDivider(
                    modifier = Modifier
                        .padding(
                            start = Spacing16.dimen,
                            end = Spacing16.dimen,
                            top = Spacing8.dimen
                        ),
                    thickness = 1.dp,
                    color = WWTheme.systemTokens.border.colorRef
                )
                // fillMaxSize stretches the tinted background down to the bottom of the screen,
                // under the info text.
                Column(
                    modifier = Modifier
                        .background(WWTheme.systemTokens.fillNavTabActive.colorRef)
                        .fillMaxSize()
                        .padding(
                            vertical = Spacing20.dimen,
                            horizontal = Spacing16.dimen
                        ),
                    verticalArrangement = Arrangement.spacedBy(Spacing24.dimen)
                ) {
                    // Only title and note are passed, so the description text is not drawn.
                    SettingInfo(
                        title = stringResource(R.string.settings_row_menopause_description),
                        note = stringResource(R.string.settings_row_menopause_description_info)
                    )
                }
            }
        }
    }

    /**
     * Stacks the title over an optional description and note. A null text is skipped entirely, and
     * since spacedBy only spaces children that are present, it leaves no gap.
     */
    @Composable
    private fun SettingInfo(title: String, description: String? = null, note: String? = null) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing8.dimen)) {
            WWText(
                text = title,
                modifier = Modifier,
                color = WWTheme.systemTokens.textDarkInverse,
                textStyle = WWTextStyle.labelLarge
            )
            description?.let {
                WWText(
                    text = it,
                    color = WWTheme.systemTokens.textGreyInverse,
                    textStyle = WWTextStyle.bodySmall
                )
            }
            note?.let {
                WWText(
                    text = it,
                    color = WWTheme.systemTokens.textGreyInverse,
                    textStyle = WWTextStyle.bodySmall
                )
            }
        }
    }

    /**
     * Places the title at the start and the switch at the end through SpaceBetween. The switch is
     * controlled: it shows isChecked and reports taps through onCheckedChange without flipping
     * itself.
     */
    @Composable
    private fun SettingRow(
        title: String,
        isChecked: Boolean,
        isEnabled: Boolean = true,
        onCheckedChange: (Boolean) -> Unit,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing16.dimen),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The vertical padding on the text sets the row's height; a false isEnabled greys the
            // title to match the disabled switch.
            WWText(
                text = title,
                modifier = Modifier.padding(vertical = Spacing16.dimen),
                color = if (isEnabled) WWTheme.systemTokens.textDarkInverse else WWTheme.systemTokens.textGreyInverse,
                textStyle = WWTextStyle.labelLarge
            )
            // The colors cover checked and unchecked states, both enabled and disabled; the
            // disabled set applies only when isEnabled is false.
            Switch(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                enabled = isEnabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = WWTheme.systemTokens.fillBrand.colorRef,
                    checkedBorderColor = WWTheme.systemTokens.inputBorderActive.colorRef,
                    checkedIconColor = WWTheme.systemTokens.iconDark.colorRef,
                    uncheckedThumbColor = WWTheme.systemTokens.inputBorder.colorRef,
                    uncheckedTrackColor = WWTheme.systemTokens.inputFill.colorRef,
                    uncheckedBorderColor = WWTheme.systemTokens.inputBorder.colorRef,
                    uncheckedIconColor = WWTheme.systemTokens.iconLight.colorRef,
                    disabledCheckedThumbColor = Color.White,
                    disabledCheckedTrackColor = WWTheme.systemTokens.fillDisabledSecondary.colorRef,
                    disabledCheckedBorderColor = WWTheme.systemTokens.inputBorderDisabled.colorRef,
                    disabledCheckedIconColor = WWTheme.systemTokens.iconDisabled.colorRef,
                    disabledUncheckedThumbColor = WWTheme.systemTokens.fillDisabled.colorRef,
                    disabledUncheckedTrackColor = WWTheme.systemTokens.inputFill.colorRef,
                    disabledUncheckedBorderColor = WWTheme.systemTokens.inputBorderDisabled.colorRef,
                    disabledUncheckedIconColor = WWTheme.systemTokens.iconDisabled.colorRef,
                )
            )
        }
    }
}
