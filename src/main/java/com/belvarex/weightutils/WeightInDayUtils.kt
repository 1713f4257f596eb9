package com.belvarex.weightutils

import com.belvarex.foundation.auth.user.model.WeighInDay
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * Resolves a weigh-in day given either as a known key or as a weekday name in the given locale.
 */
class WeightInDayUtils {

    fun getWeighInDayInEnglish(
        weightInDay: String,
        locale: Locale = Locale.getDefault()
    ): String? {
        // Parses with the user's locale but formats with Locale.US, so the result is an English
        // day name in lower case.
        return computeWeighInDayLocalized(
            weightInDay,
            locale,
            Locale.US
        )?.lowercase(Locale.US)
    }

    fun getWeightInDayLocalized(
        weightInDay: String,
        locale: Locale = Locale.getDefault()
    ): String? {
        return computeWeighInDayLocalized(
            weightInDay,
            locale
        )?.lowercase(locale)
    }

    /**
     * DateFormatSymbols.weekdays has an empty entry at index 0, so a list index equals the
     * Calendar.DAY_OF_WEEK value (Sunday is 1).
     */
    private fun getWeekDays(appLocale: Locale) =
        DateFormatSymbols.getInstance(appLocale).weekdays.map {
            it.lowercase(appLocale)
        }.toList()

    private fun computeWeighInDayLocalized(
        weightInDay: String,
        appLocale: Locale = Locale.getDefault(),
        formatLocale: Locale = appLocale
    ): String? {
        val calendar = Calendar.getInstance(appLocale)
        // If the name matches nothing, getDay yields -1 (or 0 for empty text), which is not a
        // valid day, so no day is returned.
        val day = getDay(weightInDay, appLocale)
        if (day !in Calendar.SUNDAY..Calendar.SATURDAY) return null
        calendar.set(Calendar.DAY_OF_WEEK, day)
        return calendar.getDisplayName(
            Calendar.DAY_OF_WEEK,
            Calendar.LONG,
            formatLocale
        )
    }

    // Known weigh-in day keys win; otherwise the name is matched against the locale's weekday names.
    private fun getDay(weightInDay: String, appLocale: Locale) = WeighInDay.fromString(weightInDay)?.dayOfWeek ?: getWeekDays(appLocale).indexOf(weightInDay.lowercase(appLocale))

}
