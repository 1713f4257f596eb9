/*
 * Builds a scrollable day picker for a weight entry. The public composable works out how many days
 * to offer before and after the initial date. The private picker turns that span into a run of
 * consecutive dates, labelled with the localized today or yesterday word or a formatted date. Both
 * spans are capped at DAY_SELECTION_BOUNDARY: the past span also by the enrolment date, the future
 * span also by today. The picker starts on the initial date's entry and reports each selection
 * through onValueChanged.
 */
package com.belvarex.weight.weightreflection.presentation.bds

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belvarex.designsystem.pickers.Picker
import com.belvarex.designsystem.pickers.PickerColumn
import com.belvarex.designsystem.pickers.PickerItem
import com.belvarex.designsystem.pickers.PickerScope
import com.belvarex.designsystem.pickers.rememberPickerState
import com.belvarex.designsystem.pickers.toSortedSet
import com.belvarex.foundation_util.toLocalDate
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.weight.R
import java.util.Calendar
import java.util.Date
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.days
import org.joda.time.Days
import org.joda.time.LocalDate

@Composable
internal fun WeightBDSDatePicker(
    modifier: Modifier = Modifier,
    initialDate: Date,
    enrolledDate: LocalDate,
    onValueChanged: (date: PickerItem<Date>) -> Unit
) {
    val todaysDate = LocalDate.now()
    val initialDateValues = initialDate.toLocalDate()
    // Counts whole days from the initial date to today on local dates; an initial date three days
    // back gives 3.
    val difference = Days.daysBetween(initialDateValues, todaysDate).days
    // Caps the forward span so the list never runs past today: a difference of 10 gives 7, a
    // difference of 3 gives 3.
    val futureDaysBoundaries = if (difference >= DAY_SELECTION_BOUNDARY) { DAY_SELECTION_BOUNDARY } else { difference }

    Picker(
        modifier.padding(
            horizontal = Spacing32.dimen,
        ),
    ) {
        // Days available before the initial date, capped and never reaching before enrolment
        val pastDifference = Days.daysBetween(enrolledDate, initialDate.toLocalDate()).days
        // For example, enrolment 20 days before the initial date gives 7, and enrolment 2 days
        // before gives 2.
        val daysBoundaries = if (pastDifference < DAY_SELECTION_BOUNDARY) { pastDifference } else { DAY_SELECTION_BOUNDARY }
        Pickers(
            date = initialDate,
            daysBoundaries = daysBoundaries,
            futureDaysBoundary = futureDaysBoundaries,
            onChanged = { date ->
                onValueChanged(date)
            }
        )
    }
}

@Composable
private fun PickerScope.Pickers(
    date: Date,
    daysBoundaries: Int = DAY_SELECTION_BOUNDARY,
    futureDaysBoundary: Int,
    onChanged: (date: PickerItem<Date>) -> Unit
) {
    // Today and yesterday at the current time of day; they replace the matching calendar days in
    // the list and drive the labels below.
    val (today, yesterday) = getDateForTodayYesterday()
    val context = LocalContext.current

    // With no keys, remember keeps the first computed list for as long as this call stays in the
    // composition, even if date or the spans change later.
    val tablePicker = remember {
        derivedStateOf {
            val todayInstant = Instant.fromEpochMilliseconds(today.toInstant().toEpochMilli())
            val initialDateInstant = Instant.fromEpochMilliseconds(date.toInstant().toEpochMilli())
            // The list starts daysBoundaries days before the initial date, keeping the initial
            // date's time of day.
            val fromDate = initialDateInstant - daysBoundaries.days
            val toDate = todayInstant - 1.days
            val todayDayOfYear = todayInstant.toDate().getDayOfYear()
            val yesterdayDayOfYear = toDate.toDate().getDayOfYear()
            val list = mutableListOf<Date>()
            val calendar = Calendar.getInstance()
            calendar.time = fromDate.toDate()
            // The inclusive range yields daysBoundaries + futureDaysBoundary + 1 dates; 7 back and
            // 3 forward give 11 days, ending on today.
            for (i in 0..daysBoundaries + futureDaysBoundary) {
                // Matching by day of year ignores the year, which cannot cause a clash within the
                // at most 15 days built here.
                val day = when (calendar.get(Calendar.DAY_OF_YEAR)) {
                    todayDayOfYear -> {
                        today
                    }

                    yesterdayDayOfYear -> {
                        yesterday
                    }

                    else -> {
                        calendar.time
                    }
                }
                list.add(day)
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
            list
        }
    }.value.map {
        // Labels compare formatted strings, so any time on today's or yesterday's day gets the
        // localized word.
        val label = when (it.toDateString()) {
            today.toDateString() -> context.getString(R.string.today)
            yesterday.toDateString() -> context.getString(R.string.yesterday)
            else -> it.toDateString()
        }
        PickerItem(it, label)
    }.toSortedSet()

    val localDatesTablePicker = tablePicker.map { it.value.toLocalDate() }
    val initialDateValue = date.toLocalDate()
    // Matches on LocalDate so the time of day is ignored; if nothing matches, the picker starts on
    // the first item.
    val indexOfInitialDate = localDatesTablePicker.indexOf(initialDateValue)

    val state = rememberPickerState(
        tablePicker.elementAt(
            if (indexOfInitialDate == -1) 0
            else indexOfInitialDate
        )
    )

    PickerColumn(
        items = tablePicker,
        pickerState = state,
        onItemSelected = { onChanged(state.selectedItem) },
    )
}

/**
 * Reads the clock once, so both values share the same time of day, one calendar day apart.
 */
private fun getDateForTodayYesterday(): Pair<Date, Date> {
    val cal = Calendar.getInstance()
    val today = cal.time
    cal.add(Calendar.DAY_OF_MONTH, -1)
    val yesterday = cal.time
    cal.add(Calendar.DAY_OF_MONTH, +2)
    return Pair(today, yesterday)
}

private const val DAY_SELECTION_BOUNDARY: Int = 7
