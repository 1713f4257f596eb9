/*
 * Shortens counts and turns Unix times in seconds into relative ages. formatOneDecimal rounds to
 * one decimal, while formatDecimal truncates through makeDecimal and adds a billions tier. Both
 * date formatters subtract the receiver from the current time in seconds and pick minute, hour,
 * day or week wording by range.
 */
@file:JvmName("NumberExtensions")

package com.belvarex.community.post.presentation.extensions

import android.content.Context
import com.belvarex.community.post.presentation.R
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import org.joda.time.DateTime

/**
 * The '#' drops a trailing zero, so 1.0 prints "1". Rounding is half-even, so 1.25 prints "1.2".
 */
private val ONE_DECIMAL = DecimalFormat("0.#")

/**
 * The value is truncated to Long first. For example, 1250 becomes 1.25 and then "1.2" with the
 * thousands suffix, and 999999 rounds to "1000" with the thousands suffix.
 */
internal fun Number.formatOneDecimal(context: Context) = with(toLong()) {
    when {
        toFloat() < 1000 -> java.lang.Long.toString(this)
        toFloat() < 1000000 -> String.format(
            context.getString(
                R.string.count_thousands_suffix
            ), ONE_DECIMAL.format(toFloat() / 1000)
        )
        else -> String.format(
            context.getString(
                R.string.count_millions_suffix
            ), ONE_DECIMAL.format(toFloat() / 1000000)
        )
    }
}

internal fun Number.toShortDateFormat(context: Context): String {
    // A timestamp in the future gives a negative value, which falls into the first branch.
    val second = DateTime.now().millis / 1000 - toLong()
    return when {
        // Any age under a minute, negatives included, reads as 1 minute and never 0.
        second < TimeUnit.MINUTES.toSeconds(1) -> String.format(
            context.getString(
                R.string.community_abbreviated_duration_minute
            ), 1
        )
        // Minutes are floored, so 119 seconds gives 1 and 3599 gives 59.
        second < TimeUnit.HOURS.toSeconds(1) -> String.format(
            context.getString(
                R.string.community_abbreviated_duration_minute
            ), floor(second / 60.0).toInt()
        )
        second < TimeUnit.HOURS.toSeconds(2) -> String.format(
            context.getString(
                R.string.community_abbreviated_duration_hour
            ), 1
        )
        // 7200 to 86399 seconds gives floored hours; for example, 9000 gives 2.
        second < TimeUnit.DAYS.toSeconds(1) -> String.format(
            context.getString(
                R.string.community_abbreviated_duration_hour
            ), floor(second / 3600.0).toInt()
        )
        second < TimeUnit.DAYS.toSeconds(2) -> String.format(
            context.getString(
                R.string.community_abbreviated_duration_day
            ), 1
        )
        // Ages of 2 to 6 days show the day count, and from 7 days on the else branch shows floored
        // weeks, so 13 days gives 1.
        second < TimeUnit.DAYS.toSeconds(7) -> String.format(
            context.getString(
                R.string.community_abbreviated_duration_day
            ), floor(second / 86400.0).toInt()
        )
        else -> String.format(
            context.getString(
                R.string.community_abbreviated_duration_week
            ), floor(second / 604800.0).toInt()
        )
    }
}

internal fun Number.toLongDateFormat(context: Context): String {
    val second = DateTime.now().millis / 1000 - toLong()
    return when {
        // Under 2 minutes reads "1" with the singular minute word.
        second < TimeUnit.MINUTES.toSeconds(2) -> String.format(
            Locale.getDefault(),
            "%d %s",
            1,
            context.getString(R.string.community_post_posted_duration_minute)
        )
        // Ages of 2 to 59 minutes give the number, a space, and then the plural word, with the
        // number formatted in the default locale.
        second < TimeUnit.HOURS.toSeconds(1) -> String.format(
            Locale.getDefault(),
            "%d %s",
            floor(second / 60.0).toInt(),
            context.getString(R.string.community_post_posted_duration_minutes)
        )
        second < TimeUnit.HOURS.toSeconds(2) -> String.format(
            Locale.getDefault(),
            "%d %s",
            1,
            context.getString(R.string.community_post_posted_duration_hour)
        )
        second < TimeUnit.DAYS.toSeconds(1) -> String.format(
            Locale.getDefault(),
            "%d %s",
            floor(second / 3600.0).toInt(),
            context.getString(R.string.community_post_posted_duration_hours)
        )
        second < TimeUnit.DAYS.toSeconds(2) -> String.format(
            Locale.getDefault(),
            "%d %s",
            1,
            context.getString(R.string.community_post_posted_duration_day)
        )
        second < TimeUnit.DAYS.toSeconds(7) -> String.format(
            Locale.getDefault(),
            "%d %s",
            floor(second / 86400.0).toInt(),
            context.getString(R.string.community_post_posted_duration_days)
        )
        else -> {
            // Weeks are floored, so 20 days gives 2.
            val weeks = floor(second / 604800.0).toInt()
            val weeksWithDecimal = weeks.formatDecimal(context, isLowerCase = true)
            // The raw week count picks the plural form, and the shortened, lowercased text fills
            // its placeholder.
            context.resources.getQuantityString(
                R.plurals.community_post_posted_week,
                weeks,
                weeksWithDecimal
            )
        }
    }
}

/**
 * isLowerCase lowercases the whole result in the default locale, suffix included.
 */
internal fun Number.formatDecimal(context: Context, isLowerCase: Boolean): String {
    return with(toLong()) {
        val result = when {
            // Negative values also land here and print unchanged.
            this < 1000 -> this.toString()
            this < 1_000_000 -> makeDecimal(
                this,
                1_000,
                context.getString(R.string.count_thousands_suffix)
            )
            this < 1_000_000_000 -> makeDecimal(
                this,
                1_000_000,
                context.getString(R.string.count_millions_suffix)
            )
            else -> makeDecimal(
                this,
                1_000_000_000,
                context.getString(R.string.count_billions_suffix)
            )
        }
        if (isLowerCase) {
            result.lowercase(Locale.getDefault())
        } else {
            result
        }
    }
}

/**
 * Truncates and never rounds. For example, 1_250_000 / 100_000 = 12, which gives "1.2", and 1_999
 * gives "1.9". 15_000 gives value 150, which is not below 100, so it prints "15".
 */
private fun makeDecimal(number: Long, divide: Long, suffix: String): String {
    val value = number / (divide / 10)
    val truncate = value / 10
    val hasDecimal = value < 100 && value % 10 != 0L
    // suffix is a resource format string, and its placeholder receives either the dotted text or
    // the whole truncated number.
    return String.format(
        suffix,
        if (hasDecimal) truncate.toString() + "." + value % 10
        else truncate
    )
}
