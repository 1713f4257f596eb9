/*
 * Shows a meal-time heading, a meal-time selector, a divider, and a date row that toggles an
 * animated date picker, all laid out inside the caller's column. The chosen meal time and date go
 * out through callbacks, while the date shown in the row is held locally. A tap on the date
 * reports the new expanded state to onExpanded at once with no offset. It then reports a second
 * time with an offset once the picker has been laid out. The date row's position and height are
 * measured during layout and read later by the picker's layout callback.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.ui.pickers.FoodDatePicker
import com.belvarex.e2etrackingflow.details.common.ui.pickers.MealTimeSelector
import com.belvarex.e2etrackingflow.utils.toDateString
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import java.util.Date

@Composable
fun ColumnScope.MealTimeDateSelector(
    modifier: Modifier = Modifier,
    selectedTimeOfDay: TimeOfDay,
    selectedDate: Date,
    onMealTimeSelected: (TimeOfDay) -> Unit,
    onDateSelected: (Date) -> Unit,
    onExpanded: (Boolean, Float?) -> Unit = { _, _ -> },
) {
    val context = LocalContext.current
    // Seeded from selectedDate only on first composition, because remember has no key; after that
    // it changes only when the picker reports a date.
    var displayedDate by remember {
        mutableStateOf(selectedDate)
    }
    var datePickerExpanded by remember { mutableStateOf(false) }
    // Set on each tap and cleared after one picker layout pass, so later layout passes do not send
    // the offset again.
    var shouldSendUpdate by remember { mutableStateOf(false) }
    // Both values are in pixels from the row's latest layout and stay 0 until the row is first
    // measured.
    var rowPosition by remember { mutableFloatStateOf(0f) }
    var rowHeight by remember { mutableFloatStateOf(0f) }

    // The caller's modifier is reused on every child here, so anything it carries applies to each
    // of them.
    WWText(
        text = stringResource(id = R.string.findmeals_meal_time),
        modifier = modifier.padding(start = Spacing20.dimen, top = Spacing16.dimen, bottom = Spacing12.dimen),
    )

    MealTimeSelector(
        modifier = modifier.padding(horizontal = Spacing20.dimen),
        selectedTimeOfDay = selectedTimeOfDay, onMealTimeSelected = onMealTimeSelected
    )

    HorizontalDivider(
        modifier = modifier.padding(horizontal = Spacing20.dimen, vertical = Spacing16.dimen),
        thickness = 1.dp,
        color = WWTheme.systemTokens.fillDivider.colorRef,
    )

    Row(
        modifier = modifier
            .onGloballyPositioned { coordinates ->
                rowPosition = coordinates.positionInRoot().y
                rowHeight = coordinates.size.height.toFloat()
            }
            .fillMaxWidth()
            .padding(horizontal = Spacing20.dimen),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Both texts take weight 1f, so the label and the date each get half of the padded row
        // width.
        WWText(
            text = stringResource(id = R.string.date),
            modifier = modifier.weight(1f),
            textAlign = TextAlign.Start,
        )

        WWText(
            text = displayedDate.toDateString(context),
            modifier = modifier
                .weight(1f)
                .clickable {
                    // The first report passes a null offset, because the picker has no measured
                    // size yet.
                    datePickerExpanded = !datePickerExpanded
                    onExpanded(datePickerExpanded, null)
                    // Set on collapse as well; the flag is consumed by whichever picker layout
                    // pass comes next.
                    shouldSendUpdate = true
                },
            textAlign = TextAlign.End,
            color = WWTheme.systemTokens.textGreyInverse
        )
    }

    AnimatedVisibility(visible = datePickerExpanded) {
        // Given displayedDate, so the picker opens on the last date picked here.
        FoodDatePicker(
            Modifier.onGloballyPositioned { item ->
                if (shouldSendUpdate) {
                    // Skip the scroll offset when the row sits higher than the picker and the row
                    // are tall together, since the computed position would be negative; the flag is
                    // still cleared so no later layout pass reports it.
                    if (rowPosition < item.size.height + rowHeight) {
                        shouldSendUpdate = false
                        return@onGloballyPositioned
                    }
                    // Offset left above the date row once the picker's height is taken into account
                    val position = rowPosition - item.size.height - rowHeight
                    // For example, a row at 900 with a 400-high picker and a 60-high row gives
                    // 440; a row at 400 returns early instead, since 400 < 460.
                    onExpanded(datePickerExpanded, position)
                    shouldSendUpdate = false
                }
            },
            7,
            displayedDate
        ) {
            // The local date is updated first, so the row shows the pick even if the caller never
            // passes a new selectedDate back.
            displayedDate = it
            onDateSelected(it)
        }
    }
}
