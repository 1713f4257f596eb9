/*
 * Shows a scrollable picker of dates around today, labelling yesterday, today and tomorrow with
 * localized strings and every other day with its formatted date. BDSDatePicker pads the
 * design-system Picker and passes the initial date to Pickers. Pickers builds the date list, wraps
 * each date in a PickerItem, orders the items with toSortedSet and preselects the entry whose
 * local date equals the given date. The current selection is held by rememberPickerState and
 * reported on each onItemSelected.
 */
package com.belvarex.bdstrackingflow.presentation.ui.pickers

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belvarex.designsystem.pickers.Picker
import com.belvarex.designsystem.pickers.PickerColumn
import com.belvarex.designsystem.pickers.PickerItem
import com.belvarex.designsystem.pickers.PickerScope
import com.belvarex.designsystem.pickers.rememberPickerState
import com.belvarex.designsystem.pickers.toSortedSet
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.utils.getDayOfYear
import com.belvarex.e2etrackingflow.utils.toDate
import com.belvarex.e2etrackingflow.utils.toDateString
import com.belvarex.foundation_util.toLocalDate
import com.belvarex.theme.spacing.Spacing32
import kotlinx.datetime.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import java.util.Calendar
import java.util.Date

@Composable
fun BDSDatePicker(
    modifier: Modifier = Modifier,
    initialDate: Date,
    onValueChanged: (PickerItem<Date>) -> Unit
) {
    Picker(
        modifier = modifier.padding(horizontal = Spacing32.dimen)
    ) {
        Pickers(
            date = initialDate,
            onChanged = { date -> onValueChanged(date) }
        )
    }
}

@Composable
private fun PickerScope.Pickers(
    date: Date,
    daysBoundaries: Int = 7,
    onChanged: (PickerItem<Date>) -> Unit,
) {
    val (today, yesterday, tomorrow) = getDateForTodayYesterdayTomorrow()
    val context = LocalContext.current
    // remember has no keys and the block reads no snapshot state, so the list is built once and
    // kept across recompositions.
    val values by remember {
        derivedStateOf {
            val now = Clock.System.now()
            // The list always starts a week back; today, yesterday and tomorrow reuse the instances used for labelling
            val weekDaysBoundaries = now.minus(7.toDuration(DurationUnit.DAYS))
            val yesterdayDate = now.minus(1.toDuration(DurationUnit.DAYS))
            val tomorrowDate = now.plus(1.toDuration(DurationUnit.DAYS))

            // Days are matched by their day-of-year number only, without the year.
            val todayDayOfYear = now.toDate().getDayOfYear()
            val yesterdayDayOfYear = yesterdayDate.toDate().getDayOfYear()
            val tomorrowDayOfYear = tomorrowDate.toDate().getDayOfYear()

            val result = mutableListOf<Date>()
            // With daysBoundaries 7 the range 0..14 runs 15 times, one day per step, so the list
            // spans from seven days back to seven days ahead.
            val calendar = Calendar.getInstance().apply { time = weekDaysBoundaries.toDate() }
            (0..daysBoundaries * 2).forEach { _ ->
                val currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
                val date = when (currentDayOfYear) {
                    todayDayOfYear -> today
                    yesterdayDayOfYear -> yesterday
                    tomorrowDayOfYear -> tomorrow
                    else -> calendar.time
                }
                result.add(date)
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
            result
        }
    }
    val items = values.map {
        val dateString = it.toDateString()
        // Labels are chosen by comparing formatted date strings, so a difference in time of day
        // does not affect the match.
        val title = when (dateString) {
            today.toDateString() -> context.getString(R.string.today)
            yesterday.toDateString() -> context.getString(R.string.yesterday)
            tomorrow.toDateString() -> context.getString(R.string.tomorrow)
            else -> it.toDateString()
        }
        PickerItem(it, title)
    }

    val sortedItems = items.toSortedSet()

    val valuesJoda = sortedItems.map { it.value.toLocalDate() }
    val jodaDate = date.toLocalDate()

    // Both sides are converted to local dates, so the initial date's time of day does not affect
    // the lookup.
    val defaultselectedIndex = valuesJoda.indexOf(jodaDate)

    // An initial date outside the list falls back to the first sorted item.
    val selectedIndex = if (defaultselectedIndex != -1) defaultselectedIndex else 0

    val defaultPickerItem: PickerItem<Date> = sortedItems.elementAt(selectedIndex)

    val initialPickerItem = rememberPickerState(selectedItem = defaultPickerItem)

    PickerColumn(
        items = sortedItems,
        pickerState = initialPickerItem,
        onItemSelected = {
            onChanged(initialPickerItem.selectedItem)
        }
    )
}

/**
 * Calendar.getTime returns a new Date on each call, so shifting by -1 and then +2 days leaves
 * today intact and yields yesterday and tomorrow at the current time of day.
 */
private fun getDateForTodayYesterdayTomorrow(): Triple<Date, Date, Date> {
    val calendar = Calendar.getInstance()

    val today = calendar.time
    calendar.add(Calendar.DAY_OF_MONTH, -1)
    val yesterday = calendar.time
    calendar.add(Calendar.DAY_OF_MONTH, 2)
    val tomorrow = calendar.time

    return Triple(today, yesterday, tomorrow)
}
