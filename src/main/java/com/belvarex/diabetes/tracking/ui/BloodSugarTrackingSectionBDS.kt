/*
 * Builds the blood glucose tracking part of a lazy list as three items: a card with a glucose text
 * field and date and time buttons, a label for the reading tags, and a row of tag chips. The
 * caller supplies the screen State and callbacks. The text field reports each accepted edit
 * through onBloodGlucose, the date and time buttons pass the current values to the picker
 * callbacks, and the chips report the chosen tag. Every control is enabled only when isEditable
 * finds an Add or Edit operation, and otherwise the tag label switches to the disabled text color.
 */
package com.belvarex.diabetes.tracking.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.Divider
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.diabetes.R
import com.belvarex.diabetes.analytics.DiabetesAnalytics.DiabetesTrackingAnalytics
import com.belvarex.diabetes.data.models.BgTrackTag
import com.belvarex.diabetes.extensions.stripZeros
import com.belvarex.diabetes.extensions.toStringUI
import com.belvarex.diabetes.tracking.presentation.State
import com.belvarex.foundation.auth.user.model.BgUnits
import com.belvarex.foundation_util.isToday
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing60
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import java.util.Date

/**
 * Fixed height shared by both card rows; the vertical padding applied after it falls inside this
 * height rather than adding to it.
 */
private val defaultMinHeight: Dp = Spacing60.dimen

/**
 * Must be called inside a LazyListScope builder; it appends three separate items in order, so each
 * one can be composed and recycled on its own.
 */
internal fun LazyListScope.bloodSugarTrackingSectionBDS(
    state: State,
    onBloodGlucose: (Float?) -> Unit,
    showDatePicker: (minAllowedDate: Date) -> Unit,
    showTimePicker: (date: Date) -> Unit,
    onChipSelected: (tag: BgTrackTag) -> Unit,
    analytics: DiabetesTrackingAnalytics
) {
    item {
        // Picks the field's starting text. When editable, mg/dL drops the fraction (123.7 becomes
        // "123") and other units use Float.toString (5.5 stays "5.5"). When read-only, the value
        // passes through stripZeros. A null value in any case gives "0".
        val bgText = when (isEditable(state)) {
            true -> when (state.glucoseUnits) {
                BgUnits.MG_DL -> state.bloodGlucoseValue?.toInt()?.toString()
                else -> state.bloodGlucoseValue?.toString()
            }
            false -> state.bloodGlucoseValue?.stripZeros()
        } ?: "0"
        // rememberTextFieldState only uses bgText as the initial text, so a later change to
        // state.bloodGlucoseValue does not rewrite what the field already shows.
        val textState = rememberTextFieldState(bgText)

        GlucoseInputCard(
            state = state,
            textFieldState = textState,
            analytics = analytics,
            onBloodGlucose = onBloodGlucose,
            showDatePicker = showDatePicker,
            showTimePicker = showTimePicker
        )
        ShorterDivider()
    }
    item {

        // The label is shown in either case, and only its color reflects whether the reading can
        // be edited.
        val tagTextColor = if (isEditable(state)) {
            WWTheme.systemTokens.textDarkInverse
        } else {
            WWTheme.systemTokens.textDisabled
        }

        WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.tracking_screen_tag_reading),
            modifier = Modifier
                .padding(horizontal = Spacing16.dimen)
                .padding(top = Spacing16.dimen),
            color = tagTextColor,
        )
    }
    item {
        // Chip clicks are allowed under the same isEditable rule as the card controls, so tags and
        // values lock together.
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

/**
 * Draws the bordered card: a glucose row with the editable number and its unit, a divider, and a
 * date and time row with two small buttons. All controls depend on isEditable, and changes leave
 * only through the callbacks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun GlucoseInputCard(
    state: State,
    textFieldState: TextFieldState,
    analytics: DiabetesTrackingAnalytics,
    onBloodGlucose: (Float?) -> Unit,
    showDatePicker: (minAllowedDate: Date) -> Unit,
    showTimePicker: (date: Date) -> Unit
) {
    // Length limit that the input transformation checks, with the decimal point counted as a
    // character. mg/dL allows 3 characters (up to "999"), and any other unit allows 5 (for example
    // "12.34").
    val maxChars: Int = when (state.glucoseUnits) {
        BgUnits.MG_DL -> 3; else -> 5
    }
    // The border and the card shape use the same 16 radius, so the outline follows the rounded
    // corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = Spacing16.dimen, vertical = 18.dp)
            .border(
                color = WWTheme.systemTokens.border.colorRef,
                shape = RoundedCornerShape(Spacing16.dimen),
                width = 1.dp,
            ),
        shape = RoundedCornerShape(Spacing16.dimen),
    ) {
        Column(
            modifier = Modifier
                .background(WWTheme.systemTokens.fillCard.colorRef)
                .padding(horizontal = Spacing16.dimen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                Modifier
                    .height(
                        height = defaultMinHeight,
                    )
                    .padding(
                        vertical = Spacing12.dimen,
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                WWText(
                    text = `$InternalALPlugin`.getStringCompose(R.string.tracking_screen_glucose),
                    color = WWTheme.systemTokens.textDarkInverse,
                    style = WWTextStyle.labelLarge,
                )
                // The weighted spacer takes up the free width and pushes the field, spacer and
                // unit label to the right end of the row.
                Spacer(Modifier.weight(1f))
                // Rejects edits longer than maxChars, otherwise reports the parsed value
                val valueFilter = remember(
                    maxChars,
                    onBloodGlucose,
                ) {
                    InputTransformation {
                        // The check runs on the proposed text after the edit. With mg/dL and
                        // "120", typing a fourth digit makes "1205", which is longer than 3, so
                        // the whole edit is undone and no callback fires.
                        if (this.toString()
                                .length > maxChars
                        ) {
                            revertAllChanges()
                        }
                        else {
                            // toFloatOrNull gives null for text that is not a number, such as ""
                            // after deleting every character, or a lone "."; the callback then
                            // receives null.
                            val bg = toString().toFloatOrNull()
                            onBloodGlucose(bg)
                        }
                    }
                }
                // The test tag strings here and on the buttons are the hooks UI tests use to find
                // these controls, so renaming them breaks those lookups.
                BasicTextField(
                    state = textFieldState,
                    modifier = Modifier
                        .wrapContentSize()
                        .weight(0.2f)
                        .testTag("Blood Glucose input tag"),
                    enabled = isEditable(state),
                    readOnly = false,
                    inputTransformation = valueFilter,
                    textStyle =
                        WWTextStyle.labelLarge.styleRef
                            .copy(
                                color = WWTheme.systemTokens.textDarkInverse.colorRef,
                            ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number,),
                    lineLimits = TextFieldLineLimits.SingleLine
                )
                Spacer(Modifier.width(Spacing8.dimen))
                // Unit label read from state.glucoseUnits.unit, so it always matches the unit that
                // set maxChars.
                WWText(
                    text = state.glucoseUnits.unit,
                    color = WWTheme.systemTokens.textDarkInverse,
                    style = WWTextStyle.labelLarge,
                )
            }
            // Separates the glucose row from the date and time row inside the card.
            Divider()
            Row(
                Modifier
                    .height(
                        height = defaultMinHeight,
                    )
                    .padding(
                        vertical = Spacing12.dimen,
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                WWText(
                    text = `$InternalALPlugin`.getStringCompose(R.string.tracking_screen_date_and_time),
                    color = WWTheme.systemTokens.textDarkInverse,
                    style = WWTextStyle.labelLarge,
                )
                Spacer(Modifier.weight(1f))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
                    verticalAlignment = Alignment.Top,

                    ) {
                    // Passes minAllowedTrackDate so the picker knows the earliest allowed date.
                    // The label shows the "today" string when trackDate is today, and otherwise
                    // trackDate formatted with the month_day_year pattern.
                    TextButton(
                        onClick = { showDatePicker(state.minAllowedTrackDate) },
                        text =
                            when (state.trackDate.isToday()) {
                                true -> `$InternalALPlugin`.getStringCompose(R.string.today)
                                false -> state.trackDate.toStringUI(
                                    `$InternalALPlugin`.getStringCompose(
                                        R.string.month_day_year,
                                    )
                                )
                            },
                        size = ButtonSize.SMALL,
                        modifier = Modifier
                            .clip(
                                RoundedCornerShape(Spacing8.dimen),
                            )
                            .wrapContentSize()
                            .background(WWTheme.systemTokens.bgGrey.colorRef)
                            .testTag("date button bds test tag"),
                        enabled = isEditable(state),
                    )
                    // Hands the current trackTime to the picker and labels the button with that
                    // time in the time_format pattern. Its corner radius is Radius.Tiny, while the
                    // date button uses Spacing8.
                    TextButton(
                        onClick = { showTimePicker(state.trackTime) },
                        text = state.trackTime.toStringUI(
                            `$InternalALPlugin`.getStringCompose(
                                R.string.time_format,
                            )
                        ),
                        size = ButtonSize.SMALL,
                        modifier = Modifier
                            .clip(RoundedCornerShape(Radius.Tiny))
                            .wrapContentSize()
                            .background(color = WWTheme.systemTokens.bgGrey.colorRef)
                            .testTag("time button bds test tag"),
                        enabled = isEditable(state),
                    )
                }
            }
        }
    }
}

/**
 * Divider inset 16 on both sides, drawn in the border color, placed between the card and the tag
 * label in the first item.
 */
@Composable
private fun ShorterDivider() = Divider(
    modifier = Modifier.padding(
        horizontal = Spacing16.dimen
    ), color = WWTheme.systemTokens.border.colorRef
)

/**
 * Returns true only for the Add and Edit operations; any other Operation value makes the whole
 * section read-only.
 */
private fun isEditable(state: State): Boolean = with(state) {
    return operation == State.Operation.Add ||
            operation == State.Operation.Edit
}
