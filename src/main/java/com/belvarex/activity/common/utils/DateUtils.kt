package com.belvarex.activity.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date formatting of the activity part (written from its callers: the exercise's recorded time, the
 * dashboard's and the weekly chart's day keys and labels).
 */
object DateUtils {

    /** [date] in [pattern]; the locale defaults to US, so day keys such as "yyyy-MM-dd" keep Latin digits. */
    @JvmStatic
    @JvmOverloads
    fun toDateString(date: Date, pattern: String, locale: Locale = Locale.US): String =
        SimpleDateFormat(pattern, locale).format(date)
}
