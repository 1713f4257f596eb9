/*
 * Formats weights in stones and pounds, shortens unit labels and builds an enrollment start date
 * string. The stones formatter splits a fractional stone value into whole stones and pounds, drops
 * the sign, and carries any remainder that would display as 14 into the stones. WeightFormatter
 * uses it for UK stone display. The date helper returns a fixed fallback date unless a feature
 * flag is on.
 */
package com.belvarex.weight.common.util

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.functional.isNotNull
import com.belvarex.weight.feature.WeightFeature
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object JourneyUtil {
    @JvmStatic
    fun getFormattedWeightInStonesLbs(
        weightInStones: Float,
        hasNewLine: Boolean,
        forLimitLine: Boolean
    ): String {
        // toLong truncates toward zero, so -1.5 gives stones -1 and pounds -7.0, and both signs
        // are removed below.
        val stones = weightInStones.toLong()
        val pounds = (weightInStones - stones) * 14.0
        var stonesRounded = if (stones < 0) stones * -1 else stones
        var poundsRounded = if (pounds < 0) pounds * -1 else pounds
        // Pounds that would be shown as 14 are carried into the stones.
        if (poundsRounded >= (if (forLimitLine) 13.5 else 13.95)) {
            // Example without forLimitLine: 10.997 stones gives pounds 13.958, which is carried to
            // 11 stones and 0.0 pounds.
            stonesRounded += 1
            poundsRounded = 0.0
        }
        val separator = if (hasNewLine) '\n' else ' '
        val format = if (forLimitLine) "%d%s${separator}%.0f%s" else "%d%s${separator}%.1f%s"

        return String.format(
            format,
            stonesRounded,
            WeightUnits.STONES.toString().substring(0, 2),
            poundsRounded,
            WeightUnits.LBS.toString()
        )
    }

    fun getWeightUnitsInKg(weightUnit: String): String {
        return if (WeightUnits.KGS.toString() == weightUnit) {
            WeightUnits.KGS.toString().substring(0, 2)
        } else {
            weightUnit
        }
    }

    fun getWeightUnitsInStones(): String {
        return WeightUnits.STONES.toString().substring(0, 2)
    }

    fun getEnrollmentStartDate(enrollmentDate: Date?): String {
        val calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())

        // Set a default date for initiating the progress group graph y-axis
        // will be used for new users without enrollment date
        calendar.set(1969, 11, 31)

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var date = sdf.format(calendar.time)

        val enrollmentCalender =
            Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
        enrollmentDate?.let { enrollmentCalender.time = it }
        enrollmentCalender.add(Calendar.DATE, -1)

        val finalDate = if (enrollmentDate.isNotNull()) {
            enrollmentCalender.time
        } else {
            calendar.time
        }

        // Without the flag the fallback date is returned for every input. With it, the result is
        // the day before the enrollment date, or the fallback when the enrollment date is null.
        if (isEnabled(WeightFeature.START_WEIGHT_FIX_2024)) {
            date = sdf.format(finalDate)
        }

        return date
    }
}
