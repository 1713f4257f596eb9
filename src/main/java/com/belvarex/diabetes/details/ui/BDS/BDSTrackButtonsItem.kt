/*
 * Builds a tracking section for a lazy list: an optional prompt to log weight, an optional notice
 * that no glucose is tracked, and a button to track glucose. The isGlucoseBDS flag picks one of
 * two parallel layouts. One uses design-system components and system tokens inside a Column; the
 * other uses legacy components and ww500 colours directly in the item scope. Both read only
 * state's weekly weight flag, glucose range and selected tracker date, and pass clicks to the two
 * callbacks given.
 */
package com.belvarex.diabetes.details.ui.BDS

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.button.legacy.primary.PrimaryButtonLarge
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.diabetes.R
import com.belvarex.diabetes.details.presentation.State
import com.belvarex.diabetes.theme.DiabetesTheme
import com.belvarex.foundation_util.isInFuture
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle

/**
 * The caller supplies isGlucoseBDS, so this item does not check the feature flag itself, unlike
 * BDSConnectDeviceItem.
 */
@Composable
fun LazyItemScope.BDSTrackButtonsItem(
    isGlucoseBDS: Boolean,
    state: State,
    trackButtonClick: () -> Unit,
    trackWeight: () -> Unit,
) {

    // Both branches reuse the same test tags (no_weight_tracked, track_weight_button,
    // no_sugar_data_yet, track_glucose_button), so UI tests find each element whichever layout is
    // shown; renaming a tag in one branch only breaks that branch's tests.
    if (isGlucoseBDS) {
        Column(

            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The weight prompt appears only while no weight has been tracked this week; once
            // hasTrackedWeightThisWeek is true the whole row is gone.
            if (!state.hasTrackedWeightThisWeek) {
                Row(
                    modifier = Modifier
                        .background(WWTheme.systemTokens.bgDark.colorRef)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    WWText(
                        text = stringResource(id = R.string.no_weight_this_week),
                        modifier = Modifier.testTag("no_weight_tracked"),
                        color = WWTheme.systemTokens.textLight,
                        style = WWTextStyle.bodySmall
                    )
                    // Track-now is disabled while trackerSelectedDate is in the future, the same
                    // rule the glucose button uses, so nothing can be logged for a day not yet
                    // reached.
                    TextButton(
                        onClick = trackWeight,
                        text = stringResource(id = R.string.weight_track_now),
                        size = ButtonSize.SMALL,
                        modifier = Modifier.testTag("track_weight_button"),
                        enabled = !state.trackerSelectedDate.isInFuture(),
                    )
                }
            }
            // Shown only when glucoseRange is empty; this notice has only top padding, and the gap
            // below it comes from the next column's own top padding.
            if (state.glucoseRange.isEmpty) {
                WWText(
                    text = stringResource(id = R.string.no_glucose_tracked),
                    modifier = Modifier
                        .background(WWTheme.systemTokens.bgDark.colorRef)
                        .padding(horizontal = Spacing16.dimen)
                        .padding(top = Spacing16.dimen)
                        .fillMaxWidth()
                        .testTag("no_sugar_data_yet"),
                    color = WWTheme.systemTokens.textLight,
                    style = WWTextStyle.bodySmall,
                    textAlign = TextAlign.Center
                )
            }
            // Background and top padding come before clip, so the dark background fills the padded
            // area while only the content inside is clipped to the rounded WWShape built from
            // Radius.Large.
            Column(
                modifier = Modifier
                    .background(WWTheme.systemTokens.bgDark.colorRef)
                    .padding(top = Spacing16.dimen)
                    .clip(WWShape.RoundedCornerShape(Radius.Large, Radius.Large).shape),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                // Background is applied before fillMaxWidth and the padding, so the grey fill
                // spans the full width and the 16 dp padding around the button shows grey rather
                // than dark.
                PrimaryButton(
                    onClick = trackButtonClick,
                    text = stringResource(id = R.string.track_glucose),
                    size = ButtonSize.LARGE,
                    modifier = Modifier
                        .background(WWTheme.systemTokens.bgGrey.colorRef)
                        .fillMaxWidth()
                        .padding(horizontal = Spacing16.dimen)
                        .padding(top = Spacing16.dimen, bottom = Spacing16.dimen)
                        .testTag("track_glucose_button"),
                    enabled = !state.trackerSelectedDate.isInFuture(),
                )
            }
        }
    } else {
        // Legacy layout: these elements are emitted without a wrapping Column, and use ww500
        // backgrounds and chipBorderColor text instead of system tokens.
        if (!state.hasTrackedWeightThisWeek) {
            Row(
                modifier = Modifier
                    .background(WWTheme.wwColors.ww500)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Caption1(
                    text = stringResource(id = R.string.no_weight_this_week),
                    modifier = Modifier.testTag("no_weight_tracked"),
                    color = DiabetesTheme.colors.chipBorderColor
                )
                WWTextButton(
                    onClick = trackWeight,
                    text = stringResource(R.string.weight_track_now),
                    modifier = Modifier.testTag("track_weight_button"),
                    enabled = !(state.trackerSelectedDate.isInFuture())
                )
            }
        }
        // Unlike the BDS notice, this one pads 16 dp on both top and bottom, which is why the
        // button below drops its top padding when the notice is shown.
        if (state.glucoseRange.isEmpty) {
            Caption1(
                text = stringResource(id = R.string.no_glucose_tracked),
                modifier = Modifier
                    .background(WWTheme.wwColors.ww500)
                    .padding(horizontal = Spacing16.dimen)
                    .padding(top = Spacing16.dimen, bottom = Spacing16.dimen)
                    .fillMaxWidth()
                    .testTag("no_sugar_data_yet"),
                color = DiabetesTheme.colors.chipBorderColor,
                textAlign = TextAlign.Center

            )
        }
        // Top padding example: with an empty glucose range the notice above already gives 16 dp
        // below it, so the button uses 0 dp on top; with glucose data it uses 16 dp, keeping one
        // 16 dp gap either way. The label is track_blood_sugar here, not track_glucose.
        PrimaryButtonLarge(
            onClick = trackButtonClick,
            text = stringResource(R.string.track_blood_sugar),
            modifier = Modifier
                .background(WWTheme.wwColors.ww500)
                .fillMaxWidth()
                .padding(horizontal = Spacing16.dimen)
                .padding(
                    top = if (state.glucoseRange.isEmpty) 0.dp else Spacing16.dimen,
                    bottom = Spacing16.dimen
                )
                .testTag("track_glucose_button"),
            enabled = !state.trackerSelectedDate.isInFuture()
        )

    }
}
