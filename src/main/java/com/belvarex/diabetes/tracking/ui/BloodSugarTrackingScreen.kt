/*
 * Renders the screen for adding, editing or removing a blood sugar entry from a single State, and
 * passes every user action back out through callbacks rather than changing anything itself. The
 * bottom button's label, style, enablement and action are chosen from state.operation. The body
 * shows a loader while the entry is loading, a retry screen on a full-screen error, and otherwise
 * a scrolling form. A feature flag picks which form section fills that list and also changes the
 * add button's label. isEditable, defined here, decides whether the form rows respond to taps.
 */
package com.belvarex.diabetes.tracking.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Loading
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.button.TextButtonType
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.diabetes.R
import com.belvarex.diabetes.analytics.DiabetesAnalytics.DiabetesTrackingAnalytics
import com.belvarex.diabetes.common.RetryScreen
import com.belvarex.diabetes.data.models.BgTrackTag
import com.belvarex.diabetes.extensions.stripZeros
import com.belvarex.diabetes.extensions.toStringUI
import com.belvarex.diabetes.feature.GlucoseBDSFeature
import com.belvarex.diabetes.tracking.presentation.State
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.model.BgUnits
import com.belvarex.foundation_util.isToday
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import java.util.Date

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun BloodSugarTrackingScreen(
    state: State,
    modifier: Modifier = Modifier,
    onFinish: () -> Unit,
    onBloodGlucose: (Float?) -> Unit,
    showDatePicker: (Date) -> Unit,
    showTimePicker: (Date) -> Unit,
    onChipSelected: (BgTrackTag) -> Unit,
    onTrack: () -> Unit,
    onEdit: () -> Unit,
    onRemove: () -> Unit,
    onRetry: () -> Unit,
    analytics: DiabetesTrackingAnalytics
) {
    // Edit and the else branch (Add and any other operation) build the same padded primary button
    // that calls onTrack and is enabled only while state.trackButtonEnabled is true. Remove
    // instead builds a full-width, 60dp, grey-backed button that is always enabled, calls onRemove
    // and does not set isPrimary.
    val buttonProps = when (state.operation) {
        State.Operation.Edit -> ButtonProperties(
            text = `$InternalALPlugin`.getStringCompose(R.string.done_edit_bg_entry),
            enabled = state.trackButtonEnabled,
            buttonModifier = Modifier
                .padding(Spacing24.dimen)
                .fillMaxWidth()
                .testTag("Done button"),
            isPrimary = true,
            onClick = onTrack
        )
        State.Operation.Remove -> ButtonProperties(
            text = `$InternalALPlugin`.getStringCompose(R.string.remove_bg_entry),
            enabled = true,
            buttonModifier = Modifier
                .fillMaxWidth()
                .background(WWTheme.systemTokens.bgGrey.colorRef)
                .height(60.dp)
                .testTag("Remove button"),
            onClick = onRemove
        )
        else -> {
            // The flag changes only the label of the add button here; the same flag separately
            // chooses the form section further down.
            val text = if (isEnabled(GlucoseBDSFeature.GLUCOSE_BDS_ANDROID)) {
                `$InternalALPlugin`.getStringCompose(R.string.bds_glucose_track_button)
            } else {
                `$InternalALPlugin`.getStringCompose(R.string.track_blood_sugar)
            }
            ButtonProperties(
                text = text,
                enabled = state.trackButtonEnabled,
                buttonModifier = Modifier
                    .padding(Spacing24.dimen)
                    .fillMaxWidth()
                    .testTag("Done button"),
                isPrimary = true,
                onClick = onTrack
            )
        }
    }
    // The focus manager is read during composition so the tap handler below can use it. Tapping
    // anywhere on the scaffold clears focus, which takes focus away from the glucose text field.
    val localFocusManager = LocalFocusManager.current
    Scaffold(
        modifier = modifier
            .systemBarsPadding()
            .pointerInput(Unit) {
                detectTapGestures(onTap = { localFocusManager.clearFocus() })
            },
        backgroundColor = WWTheme.systemTokens.bgGrey.colorRef,
        topBar = {
            BloodSugarTrackingScreenHeader(
                operation = state.operation,
                hasError = state.isFullScreenError,
                onFinish = onFinish,
                onEdit = onEdit
            )
        },
        bottomBar = {
            if (!state.isFullScreenError && state.getEntryAsync !is Loading) {
                // The bottom bar exists only when there is no full-screen error and the entry is
                // not loading. The loader and retry views therefore never show a track, done or
                // remove button.
                Box(
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // A button that is not primary is drawn as a destructive text button, and in
                    // this file only the Remove properties reach that path.
                    if (buttonProps.isPrimary) {
                        PrimaryButton(
                            onClick = buttonProps.onClick,
                            text = buttonProps.text,
                            size = ButtonSize.LARGE,
                            modifier = buttonProps.buttonModifier,
                            enabled = buttonProps.enabled
                        )
                    } else {
                        TextButton(
                            onClick = buttonProps.onClick,
                            text = buttonProps.text,
                            size = ButtonSize.LARGE,
                            modifier = buttonProps.buttonModifier,
                            enabled = buttonProps.enabled,
                            type = TextButtonType.DESTRUCTIVE
                        )
                    }
                }
            }
        }
    ) {
        // Loading is checked first, so a pending fetch shows the loader even if isFullScreenError
        // is also set. The retry screen appears only once loading has ended.
        when {
            state.getEntryAsync is Loading -> {
                Box(
                    modifier = Modifier
                        .background(WWTheme.systemTokens.bgGrey.colorRef)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CoinLoader()
                }
            }
            !state.isFullScreenError -> {
                LazyColumn(
                    modifier = Modifier
                        .background(WWTheme.systemTokens.inputFill.colorRef)
                        .padding(bottom = Spacing8.dimen)
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    when {
                        // The BDS section receives the same state, callbacks and analytics as the
                        // plain section, so the flag only swaps which layout is used.
                        isEnabled(GlucoseBDSFeature.GLUCOSE_BDS_ANDROID) ->
                            bloodSugarTrackingSectionBDS(
                                state,
                                onBloodGlucose,
                                showDatePicker,
                                showTimePicker,
                                onChipSelected,
                                analytics
                            )
                        else ->
                            bloodSugarTrackingSection(
                                state,
                                onBloodGlucose,
                                showDatePicker,
                                showTimePicker,
                                onChipSelected,
                                analytics
                            )
                    }
                }
            }
            else -> {
                // Retrying only calls onRetry. The screen leaves this branch only when a new State
                // arrives.
                RetryScreen(
                    message = `$InternalALPlugin`.getStringCompose(R.string.tracker_details_error_message),
                    testTag = "retry_button",
                    onRetry = onRetry
                )
            }
        }
    }
}

/**
 * Adds five list items in a fixed order: the glucose field, date, time, the tag heading and the
 * tag chips. The glucose, date and time rows are each followed by an inset divider. Every
 * interactive row is disabled when isEditable is false, meaning for any operation other than Add
 * or Edit.
 */
private fun LazyListScope.bloodSugarTrackingSection(
    state: State,
    onBloodGlucose: (Float?) -> Unit,
    showDatePicker: (Date) -> Unit,
    showTimePicker: (Date) -> Unit,
    onChipSelected: (BgTrackTag) -> Unit,
    analytics: DiabetesTrackingAnalytics
) {
    item {
        // The initial text depends on the mode. When editable in MG_DL, the value is cut to a
        // whole number, so 123.7 becomes "123". When editable in other units, it is shown as
        // Float.toString, so 5.0 becomes "5.0". When read-only, stripZeros formats it. A null
        // value gives an empty field. Because the state is remembered without keys, this text is
        // used only on first composition, and later changes to bloodGlucoseValue do not rewrite
        // the field.
        val trackState = rememberTextFieldState(initialText = when {
            isEditable(state) -> when (state.glucoseUnits) {
                BgUnits.MG_DL -> state.bloodGlucoseValue?.toInt()?.toString() ?: ""
                else -> state.bloodGlucoseValue?.toString() ?: ""
            }
            else -> state.bloodGlucoseValue?.stripZeros() ?: ""
        })
        BloodSugarEntryItem(
            title = `$InternalALPlugin`.getStringCompose(R.string.track_blood_sugar),
            textFieldState = trackState,
            bgUnits = state.glucoseUnits,
            onValueChanged = { onBloodGlucose(it.toFloatOrNull()) },
            onClick = { analytics.trackBSAction("diabetes_tracker_bs_field_tap") },
            isClickable = isEditable(state)
        )
        ShorterDivider()
    }

    item {
        TrackingItem(
            title = `$InternalALPlugin`.getStringCompose(R.string.date),
            value = when {
                // A date on the current day reads as the localized "today". Any other date is
                // formatted with the list_date_format pattern.
                state.trackDate.isToday() -> `$InternalALPlugin`.getStringCompose(R.string.today)
                else -> state.trackDate.toStringUI(
                    `$InternalALPlugin`.getStringCompose(
                        R.string.list_date_format
                    )
                )
            },
            onClick = { showDatePicker(state.minAllowedTrackDate) },
            isClickable = isEditable(state)
        )
        ShorterDivider()
    }

    item {
        // The time row is always formatted with the time_format pattern, with no special wording
        // for the current time.
        TrackingItem(
            title = `$InternalALPlugin`.getStringCompose(R.string.time),
            value = state.trackTime.toStringUI(
                `$InternalALPlugin`.getStringCompose(R.string.time_format)
            ),
            onClick = { showTimePicker(state.trackTime) },
            isClickable = isEditable(state)
        )
        ShorterDivider()
    }

    item {
        // The heading uses the disabled text colour whenever the tags cannot be changed, so it
        // matches the chips below it.
        WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.add_blood_sugar_tag),
            modifier = Modifier
                .padding(horizontal = Spacing16.dimen)
                .padding(top = Spacing16.dimen),
            color = if (isEditable(state)) WWTheme.systemTokens.textDarkInverse else
                WWTheme.systemTokens.textDisabled
        )
    }

    item {
        // The chips come from state.trackTags with state.selectedTag marked, and selecting one
        // calls onChipSelected. The chips also receive analytics to record their own events.
        TrackingTags(
            chipsList = state.trackTags,
            tag = state.selectedTag,
            onSelected = onChipSelected,
            modifier = Modifier
                .padding(start = Spacing16.dimen)
                .padding(vertical = Spacing4.dimen),
            isClickable = isEditable(state),
            itemModifier = Modifier.padding(end = Spacing8.dimen),
            diabetesAnalytics = analytics
        )
    }
}

// Only adding or editing an entry allows changing its fields.
private fun isEditable(state: State): Boolean =
    state.operation == State.Operation.Add || state.operation == State.Operation.Edit

/**
 * The divider is inset 16 on both sides, so it stops short of the list edges instead of spanning
 * the full width.
 */
@Composable
private fun ShorterDivider() {
    Divider(
        modifier = Modifier.padding(horizontal = Spacing16.dimen),
        color = WWTheme.systemTokens.border.colorRef
    )
}
