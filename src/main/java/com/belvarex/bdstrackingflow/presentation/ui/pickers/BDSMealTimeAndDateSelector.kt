/*
 * Shows a meal-time heading with tab buttons, then a date row that opens and closes an animated
 * date picker when tapped. Meal-time and date choices go straight to the caller's callbacks. The
 * row's text comes from local state, which the picker updates from each chosen date's label. Each
 * tap calls onExpanded at once with a null offset. Once the picker has been laid out, it may call
 * onExpanded again with an offset built from the row's measured position and height.
 */
package com.belvarex.bdstrackingflow.presentation.ui.pickers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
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

import com.belvarex.bdstrackingflow.presentation.ui.components.MealTimeTabButtons
import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.SelectionRowOutlineType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.utils.toDate
import com.belvarex.e2etrackingflow.utils.toDateString
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

import java.util.Date

@Composable
fun BDSMealTimeAndDateSelector(
    modifier: Modifier = Modifier,
    selectedTimeOfDay: TimeOfDay,
    selectedDate: Date,
    onMealTimeSelected: (TimeOfDay) -> Unit,
    onDateSelected: (Date) -> Unit,
    onExpanded: (Boolean, Float?) -> Unit = { _, _ -> },
) {

    // Used to format the row's date text and to parse the picker's date labels.
    val context = LocalContext.current
    // This is set from selectedDate only when the state is first created, because remember has no
    // key. Changing selectedDate later does not reset it; only the picker's onValueChanged updates
    // it.
    var displayedDate by remember { mutableStateOf(selectedDate) }
    var datePickerExpanded by remember { mutableStateOf(false) }
    // Each tap on the row sets this flag, and the picker's first layout callback after that clears
    // it. This makes each tap produce at most one offset report.
    var shouldSendUpdate by remember { mutableStateOf(false) }
    // Root-relative Y of the date row in pixels, updated on every layout of the row.
    var rowPosition by remember { mutableFloatStateOf(0f) }
    var rowHeight by remember { mutableFloatStateOf(0f) }

    // The Column and ListContainer are emitted one after the other, so their placement depends on
    // the caller's layout.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        WWText(
            modifier = Modifier.padding(start = Spacing16.dimen, top = Spacing24.dimen, end = Spacing16.dimen, bottom = Spacing8.dimen),
            text = stringResource(R.string.findmeals_meal_time),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.headerSmall
        )
        // preSelectedMealTime only seeds the buttons. Each tap passes the chosen TimeOfDay to
        // onMealTimeSelected unchanged.
        MealTimeTabButtons(
            modifier = Modifier.padding(horizontal = Spacing16.dimen),
            preSelectedMealTime = selectedTimeOfDay,
            onMealTimeSelected = { selectedMealTime -> onMealTimeSelected(selectedMealTime) },
        )
    }

    // The caller's modifier goes on the SelectionRow inside this container, not on an outer
    // wrapper.
    ListContainer(modifier = Modifier.padding(start = Spacing16.dimen, top = Spacing24.dimen, end = Spacing16.dimen)) {
        val datePickerText = stringResource(R.string.date)
        SelectionRow(
            modifier = modifier.onGloballyPositioned { coordinates ->
                rowPosition = coordinates.positionInRoot().y
                rowHeight = coordinates.size.height.toFloat()
            },
            trailingText = displayedDate.toDateString(context),
            labelText = datePickerText,
            outlineType = SelectionRowOutlineType.NONE,
            onClick = {
                datePickerExpanded = !datePickerExpanded
                onExpanded(datePickerExpanded, null)
                shouldSendUpdate = true
            },
        )
        // Shows the picker while datePickerExpanded is true and animates it in and out. The fill
        // colour sits behind the picker area.
        AnimatedVisibility(modifier = Modifier.background(WWTheme.systemTokens.inputFill.colorRef), visible = datePickerExpanded) {
            // The picker starts at selectedDate. Each change updates the row text from the date's
            // label and passes the date's value to onDateSelected.
            BDSDatePicker(
                modifier = Modifier
                    .padding(vertical = Spacing8.dimen)
                    .onGloballyPositioned { coordinates ->
                        // Reports the picker offset only once after each tap on the date row
                        if (shouldSendUpdate) {
                            // If the row's root Y is less than the picker's height, no offset is
                            // reported. The flag is still cleared below.
                            if (rowPosition >= coordinates.size.height) {
                                // With a row at Y 1200, a picker 400 tall and a row 100 tall, the
                                // offset is 1200 / 2 - 400 - 100 = 100.
                                val data = (rowPosition / 2) - coordinates.size.height - rowHeight
                                onExpanded(datePickerExpanded, data)
                            }

                            // Clearing the flag stops later layout passes, such as animation
                            // frames, from reporting again until the next tap.
                            shouldSendUpdate = false
                        }
                    },
                initialDate = selectedDate,
                onValueChanged = { date ->
                    displayedDate = toDate(context, date.label)
                    onDateSelected(date.value)
                },
            )
        }
    }

}
