/*
 * Builds a one-column date picker for the water tracker. Its entries run from up to seven days
 * before a starting date to at most seven days after it, and never past today. WaterDatePicker
 * works out those two bounds from the enrollment date and today. WaterTrackerDatePicker then
 * builds the dates once, labels them and reports each selection through the callback. Today and
 * yesterday are shown as localized words rather than formatted dates.
 */
package com.belvarex.water.watertracker.presentation.compose

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.pickers.Picker
import com.belvarex.designsystem.pickers.PickerColumn
import com.belvarex.designsystem.pickers.PickerItem
import com.belvarex.designsystem.pickers.PickerScope
import com.belvarex.designsystem.pickers.rememberPickerState
import com.belvarex.designsystem.pickers.toSortedSet
import com.belvarex.foundation_util.isToday
import com.belvarex.foundation_util.isTomorrow
import com.belvarex.foundation_util.isYesterday
import com.belvarex.foundation_util.toLocalDate
import com.belvarex.foundation_util.toLocalDateString
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.weight.R
import com.belvarex.weight.weightreflection.presentation.bds.getDayOfYear
import com.belvarex.weight.weightreflection.presentation.bds.toDate
import java.util.Calendar
import java.util.Date
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Instant
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * The past bound is the number of days from enrolledDate to initialDate, and the future bound is
 * the number of days from initialDate to today; each is capped at 7.
 */
@Composable
internal fun WaterDatePicker(
    modifier: Modifier = Modifier,
    initialDate: Date,
    enrolledDate: LocalDate,
    onValueChanged: (date: PickerItem<Date>) -> Unit
) {
    val departureDate = initialDate.toLocalDate()
    val universalDate = LocalDate.now()
    // Example: an initialDate three days ago gives 3, so the list reaches exactly today, while an
    // initialDate a month ago still gives 7.
    val daysBetweenFutureDates = Days.daysBetween(departureDate, universalDate).days
    val futureDaysBoundary = if (daysBetweenFutureDates >= 7) 7 else daysBetweenFutureDates

    // In the content, an enrollment two days before initialDate gives daysBoundaries 2, so the
    // list starts no earlier than enrollment. The callback is remembered per onValueChanged, so a
    // new lambda is made only when the caller's changes.
    Picker(
        modifier = modifier.padding(horizontal = Spacing32.dimen),
        content = {
            val pickerDepartureDate = initialDate.toLocalDate()
            val daysBetweenDates = Days.daysBetween(enrolledDate, pickerDepartureDate).days
            val daysBoundaries = if (daysBetweenDates < 7) daysBetweenDates else 7

            val onValueCallback = remember(onValueChanged) { { date: PickerItem<Date> -> onValueChanged(date) } }
            WaterTrackerDatePicker(
                initialDate = initialDate,
                daysBoundaries = daysBoundaries,
                futureDaysBoundary = futureDaysBoundary,
                onChanged = onValueCallback
            )
        }
    )
}

@Composable
private fun PickerScope.WaterTrackerDatePicker(
    initialDate: Date,
    daysBoundaries: Int = 7,
    futureDaysBoundary: Int,
    onChanged: (PickerItem<Date>) -> Unit
) {
    val (today, yesterday) = getDateForTodayYesterday()
    val context = LocalContext.current
    // remember has no keys, so the list is built on first composition and kept across
    // recompositions even if initialDate or the bounds change.
    val dateListForPicker by remember {
        getDateValuesForDatePicker(
            today = today,
            yesterday = yesterday,
            initialDate = initialDate,
            daysBoundaries = daysBoundaries,
            futureDaysBoundary = futureDaysBoundary,
        )
    }
    val values = dateListForPicker.map {
        val pickerDate = it.toDateString(context)
        val todayDate = today.toDateString(context)
        val yesterdayDate = yesterday.toDateString(context)

        // A date whose text equals today's or yesterday's text gets its label from this module's
        // resources. Other dates keep the text from toDateString, which may already be a word such
        // as tomorrow.
        val label: String = when (pickerDate) {
            todayDate -> `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.today)
            yesterdayDate -> `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.yesterday)
            else -> {
                pickerDate
            }
        }
        PickerItem(it, label)
    }.toSortedSet()
    val dates = values.map { it.value.toLocalDate() }
    // If initialDate's day is not among the items, the picker starts at the first item.
    val initialDateIndex = dates.indexOf(initialDate.toLocalDate())
    val datesState = rememberPickerState(values.elementAt(if (initialDateIndex == -1) 0 else initialDateIndex))

    // The selection handler ignores its argument and reports datesState.selectedItem instead.
    PickerColumn(
        items = values,
        pickerState = datesState,
        onItemSelected = {
            onChanged(datesState.selectedItem)
        }
    )
}

private fun getDateForTodayYesterday(): Pair<Date, Date> {
    val calendar = Calendar.getInstance()
    // Calendar.time returns a new Date on each call, so the later add does not change today.
    val today = calendar.time
    calendar.add(Calendar.DAY_OF_MONTH, -1)
    val yesterday = calendar.time
    calendar.add(Calendar.DAY_OF_MONTH, +2)

    return Pair(today, yesterday)
}

/**
 * Example: an initialDate of today with bounds 7 and 0 yields eight days, from a week ago through
 * today. An initialDate three days ago with bounds 7 and 3 yields eleven days ending today.
 */
private fun getDateValuesForDatePicker(
    today: Date,
    yesterday: Date,
    initialDate: Date,
    daysBoundaries: Int,
    futureDaysBoundary: Int
): State<List<Date>> = derivedStateOf {
    val todayDate = Instant.fromEpochMilliseconds(today.toInstant().toEpochMilli())
    val initialPickerDate = Instant.fromEpochMilliseconds(initialDate.toInstant().toEpochMilli())
    // The walk starts from an instant shifted by whole days, so each date made by the calendar
    // keeps initialDate's time of day.
    val firstIndexDate = initialPickerDate.minus(daysBoundaries.days)
    val yesterdayDate = todayDate.minus(1.days)

    val todayDateOfYear = todayDate.toDate().getDayOfYear()
    val yesterdayDateOfYear = yesterdayDate.toDate().getDayOfYear()
    val list = mutableListOf<Date>()

    val recycledCalendar = Calendar.getInstance().apply { time = firstIndexDate.toDate() }

    // The range is inclusive, so it adds daysBoundaries + futureDaysBoundary + 1 entries.
    for (i in 0..daysBoundaries + futureDaysBoundary) {
        val dateOfYear = recycledCalendar.get(Calendar.DAY_OF_YEAR)
        // Today and yesterday reuse the given instances instead of the calendar's time
        when (dateOfYear) {
            // Dates are matched on their day-of-year number alone.
            todayDateOfYear -> {
                list.add(today)
            }
            yesterdayDateOfYear -> {
                list.add(yesterday)
            }
            else -> {
                list.add(recycledCalendar.time)
            }
        }
        recycledCalendar.add(Calendar.DAY_OF_YEAR, 1)
    }

    list
}

/**
 * Returns a localized word for today, yesterday or tomorrow from the water module's resources; any
 * other date is formatted by toLocalDateString.
 */
fun Date.toDateString(context: Context): String {
    return when {
        isToday() -> `$InternalALPlugin`.getStringNoDefaultValue(context, com.belvarex.water.R.string.today)
        isYesterday() -> `$InternalALPlugin`.getStringNoDefaultValue(context, com.belvarex.water.R.string.yesterday)
        isTomorrow() -> `$InternalALPlugin`.getStringNoDefaultValue(context, com.belvarex.water.R.string.tomorrow)
        else -> toLocalDateString()
    }
}
