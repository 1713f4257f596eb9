/*
 * Turns a reminder's string key into localized streak text and maps keys to string resources.
 * getStreakString formats the first missing date with the device's date format for the on-date
 * key, and it passes the streak count only for a fixed set of keys. When there is no reminder or
 * key, it falls back to the count string.
 */
@file:JvmName("StreakStatusUiModelKt")

package com.belvarex.streaks.presentation.status.model

import android.content.Context
import android.text.format.DateFormat
import androidx.annotation.StringRes
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.functional.replaceLast
import com.belvarex.streaks.domain.model.StreakCheckModel
import com.belvarex.streaks.presentation.R
import java.text.SimpleDateFormat
import java.util.Locale

fun getStreakString(currentStreakCount: Int, reminder: StreakCheckModel.Reminder?, context: Context): String =
    reminder?.sydalioKey?.let { sydalioKey: String ->
        when (sydalioKey) {
            "streak_indicator_track_on_date" -> {
                // Only the first missing date is shown, and an absent list or date becomes an
                // empty string, which getFormatedDate returns unchanged.
                val formatDate = getFormatedDate(context, reminder?.missingDates?.firstOrNull() ?: "")
                // format receives the count and then the date text, so "%d" is passed to
                // replaceLast to be replaced with "%s" before formatting.
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    R.string.streak_indicator_track_on_date,
                )
                    .replaceLast("%d", "%s")
                    .format(currentStreakCount, formatDate)
            }
            in setOf(
                "streak_indicator_current_streak_count",
                "streak_indicator_track_today_less_than_week",
                "streak_indicator_track_today_over_week",
                "streak_indicator_track_yesterday_new",
                "streak_indicator_track_last_two_days",
                "streak_indicator_track_last_three_days"
            )
                -> {
                // Only keys in this set get the count passed as an argument.
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    sydalioKey.toResourceId(),
                    currentStreakCount,
                )
            }
            else -> {
                // Any other key, including an unknown one, is resolved through toResourceId with
                // no count argument.
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    sydalioKey.toResourceId(),
                )
            }
        }
    } ?: `$InternalALPlugin`.getStringNoDefaultValue(
        context,
        R.string.streak_indicator_current_streak_count,
        currentStreakCount,
    )

/**
 * A key that is not recognised falls back to the current-count string resource.
 */
@StringRes
fun String.toResourceId() = when (this) {
    "streak_indicator_current_streak_count" -> R.string.streak_indicator_current_streak_count
    "streak_indicator_track_yesterday" -> R.string.streak_indicator_track_yesterday
    "streak_indicator_track_yesterday_new" -> R.string.streak_indicator_track_yesterday_new
    "streak_indicator_track_today_less_than_week" -> R.string.streak_indicator_track_today_less_than_week
    "streak_indicator_track_today_over_week" -> R.string.streak_indicator_track_today_over_week
    "streak_indicator_no_streak" -> R.string.streak_indicator_no_streak
    "streak_indicator_started_streak" -> R.string.streak_indicator_started_streak
    "streak_indicator_track_last_two_days" -> R.string.streak_indicator_track_last_two_days
    "streak_indicator_track_last_three_days" -> R.string.streak_indicator_track_last_three_days
    "streak_indicator_track_today" -> R.string.streak_indicator_track_today
    "streak_indicator_track_on_date" -> R.string.streak_indicator_track_on_date
    "streak_indicator_track_today_and_two_days_ago" -> R.string.streak_indicator_track_today_and_two_days_ago

    else -> R.string.streak_indicator_current_streak_count
}

private fun getFormatedDate(context: Context, dateString: String): String {
    // An empty input returns empty at once and skips parsing.
    if (dateString.isEmpty()) return ""
    var result = dateString

    try {
        // Input must follow yyyy-MM-dd, and Locale.US keeps parsing independent of the device
        // locale.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // A null parse result also falls back to the raw input.
        result = (formatter.parse(dateString)?.let {
            // The output uses the device's date format from android.text.format.DateFormat.
            val deviceFormatter = DateFormat.getDateFormat(context) as SimpleDateFormat
            deviceFormatter.format(it)
        } ?: dateString).toString()
    } catch (ex: Exception) {
        // Any parse or cast failure returns the input unchanged, because result has not yet been
        // reassigned.
        return result
    }

    return result
}
