/*
 * Holds the date picker's earliest allowed date and its current selection, and prints the
 * selection with a Joda-Time pattern read from the weekday_month_day_format string resource.
 */
package com.belvarex.water.watertracker.data.model

import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.water.R
import org.joda.time.format.DateTimeFormat
import java.util.Date

data class DatePickerUiModel(val minimumDate: Date,
                             val selectedDate: Date) {
    fun getFormattedSelectedDate(context: Context): String =
            DateTimeFormat.forPattern(`$InternalALPlugin`.getStringNoDefaultValue(
                    context.resources, R.string.weekday_month_day_format))
                    .print(selectedDate.time)
}
