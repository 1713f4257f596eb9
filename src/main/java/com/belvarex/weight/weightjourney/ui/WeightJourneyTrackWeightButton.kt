/*
 * Renders the weight-journey call to action: a full-width primary button inside a grey panel with
 * rounded top corners, set on a background whose shade depends on the user's combo status. The
 * button's label and enabled state come from the view model's State through Mavericks
 * collectAsState. The combo flag comes from the app component's user flow. Because both sources
 * are observed, the button recomposes whenever either one changes.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.program.feature.CombinedProgramFeature
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.weight.R
import com.belvarex.weight.weightjourney.presentation.State
import com.belvarex.weight.weightjourney.presentation.WeightJourneyViewModel

@Composable
fun WeightJourneyTrackWeightButton(
    modifier: Modifier = Modifier,
    weightJourneyViewModel: WeightJourneyViewModel,
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current
    val userManager = context.getAppComponent().userManager()
    val user by userManager.userFlow.collectAsState()
    // A user counts as combo only when the user's GLP flag and the combined-program feature are
    // both enabled; this is re-evaluated on each recomposition.
    val comboUser = user.isGlpEnabled() && CombinedProgramFeature.COMBINED_PROGRAM.isEnabled()
    // The remembered value is keyed on comboUser, so it is recomputed only when that flag flips;
    // since it evaluates the same expression, it always matches comboUser.
    val isComboUser = remember(key1 = comboUser) {
        user.isGlpEnabled() && CombinedProgramFeature.COMBINED_PROGRAM.isEnabled()
    }
    val weightProfileDataAsync by weightJourneyViewModel.collectAsState(State::weightProfileData)
    val isTrackWeightButtonEnabled by
        weightJourneyViewModel.collectAsState(State::isTrackWeightButtonEnabled)

    // The update label appears only when loading succeeded and the day has at least one tracked
    // weight. Loading, Fail, a null payload and an empty list all fall back to the track label.
    // For example, Success holding a list with one entry gives weight_profile_update_weight.
    val labelId =
        if (weightProfileDataAsync is Success) {
            // invoke() unwraps the Success payload, which may itself be null; hence the safe calls
            // on the next line.
            val weightProfileData = (weightProfileDataAsync as Success).invoke()
            val trackedWeightsOnDay = weightProfileData?.weightProfileData?.trackedWeightOnDay
            if (!trackedWeightsOnDay.isNullOrEmpty()) {
                R.string.weight_profile_update_weight
            } else {
                R.string.weight_profile_track_weight
            }
        } else {
            R.string.weight_profile_track_weight
        }

    // The outer box paints the background behind the panel: light for combo users, dark otherwise.
    Box(
        modifier = modifier
            .background(
                color =
                    if(isComboUser) WWTheme.systemTokens.bgLight.colorRef
                    else WWTheme.systemTokens.bgDark.colorRef
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the top corners are rounded, so the panel's bottom edge stays square against the
        // outer box.
        Box(
            modifier = Modifier
                .background(
                    color = WWTheme.systemTokens.bgGrey.colorRef,
                    shape = WWShape.RoundedCornerShape(
                        topStart = Radius.Large,
                        topEnd = Radius.Large,
                        bottomStart = Radius.None,
                        bottomEnd = Radius.None
                    ).shape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The button is left out only while the view model holds no Async value; any non-null
            // state, including Loading, shows it.
            if (weightProfileDataAsync != null) {
                val buttonLabel = `$InternalALPlugin`.getStringCompose(labelId)
                // This is a second guard alongside the enabled parameter: a click that arrives
                // while the button is disabled is dropped instead of forwarded.
                val onClickWithEnabledCheck = {
                    // Only call the action if the button is enabled
                    if (isTrackWeightButtonEnabled) {
                        onClick()
                    }
                }
                PrimaryButton(
                    onClick = onClickWithEnabledCheck,
                    text = buttonLabel,
                    size = ButtonSize.LARGE,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(Spacing16.dimen),
                    enabled = isTrackWeightButtonEnabled,
                )
            }
        }
    }
}
