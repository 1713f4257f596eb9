/*
 * Shows a one-column picker of dates running daysBoundaries days either side of now, and reports
 * the picked Date through onValueUpdated. Today, yesterday and tomorrow get localized labels and
 * other days a formatted date. A remembered map links each label to its Date, and the picker
 * itself only sees the labels.
 */
package com.belvarex.e2etrackingflow.details.common.ui.pickers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.utils.getDayOfYear
import com.belvarex.e2etrackingflow.utils.toDate
import com.belvarex.e2etrackingflow.utils.toDateString
import java.util.Calendar
import java.util.Date
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock

@Composable
fun FoodDatePicker(
    modifier: Modifier = Modifier,
    daysBoundaries: Int, // single boundary in and out of today
    preSelectedDate: Date,
    onValueUpdated: (Date) -> Unit,
) {
    val context = LocalContext.current

    // Remembered with no key, so a later preSelectedDate passed to this composable does not change
    // the preselected label.
    val dateString = remember { preSelectedDate.toDateString(context) }

    // The map is computed once per composition entry or boundary change, so "today" and its
    // neighbours reflect the time it was last computed.
    val displayNameDateMap by remember(daysBoundaries) {
        derivedStateOf {
            val now = Clock.System.now()
            val weekAgoTime = now.minus(daysBoundaries.days)
            val yesterdayTime = now.minus(1.days)
            val tomorrowTime = now.plus(1.days)

            val dayOfYearToday = now.toDate().getDayOfYear()
            val dayOfYearYesterday = yesterdayTime.toDate().getDayOfYear()
            val dayOfYearTomorrow = tomorrowTime.toDate().getDayOfYear()

            val ret = mutableMapOf<String, Date>()
            val cal = Calendar.getInstance()
            // The range starts daysBoundaries days ago.
            cal.time = weekAgoTime.toDate()

            // The range is inclusive, so there are daysBoundaries*2+1 entries: for 7, i runs
            // 0..14, from seven days back to seven days ahead.
            for (i in 0..daysBoundaries*2) {
                val displayString = when(cal.get(Calendar.DAY_OF_YEAR)){
                    dayOfYearToday -> context.getString(R.string.today)
                    dayOfYearYesterday -> context.getString(R.string.yesterday)
                    dayOfYearTomorrow -> context.getString(R.string.tomorrow)
                    else -> cal.time.toDateString()
                }


                // Labels are the map keys, so if two days give the same label, the later day
                // replaces the earlier one. The map keeps insertion order, so the picker lists
                // days from oldest to newest.
                ret[displayString] = cal.time
                cal.add(Calendar.DAY_OF_YEAR, 1)
            }

            ret
        }
    }

    val foodDatePickerItem = PickerItem(
        id = "food_date_picker:picker_one",
        preSelectedItem = dateString,
        items = displayNameDateMap.keys.toList()
    )

    GenericPicker(
        modifier = modifier,
        id = "food_date_picker",
        option1 = foodDatePickerItem,
        onValueUpdated = { date, _, _ ->

            if (date.isNotEmpty()) {
                // A label not found in the map falls back to the current moment.
                val selectedDate = displayNameDateMap.get(date) ?: Clock.System.now().toDate()
                onValueUpdated.invoke(selectedDate)
            }
        }
    )
}
