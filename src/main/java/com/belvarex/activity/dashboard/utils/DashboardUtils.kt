package com.belvarex.activity.dashboard.utils

import com.belvarex.activity.dashboard.model.ActivitySyncParams
import com.belvarex.foundation.auth.user.model.WeighInDay

import java.text.DecimalFormat
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

object DashboardUtils {

    /**
     * Utility function to format the steps
     * @param steps <= 1000, <= 1k, < 10k etc
     * @return the formatted step value
     */
    fun getFormattedSteps(steps: Int): String {
        // 0 to 999 print as whole numbers, for example 850 prints "850".
        return if (steps in 0..999) {
            DecimalFormat("#.#").format(steps).toString()
        } else {
            // Larger values show thousands to one decimal place with a "k" suffix, so 12345 prints
            // "12.3k" and 1000 prints "1k".
            val step: Float = steps.toFloat() / 1000
            "${DecimalFormat("#.#").format(step)}k"
        }
    }


    /**
     * get the [ActivitySyncParams] from today's date and WeighInDay
     * @return the ActivitySyncParams object
     * @param todayDate today's date in LocalDate
     * @param weighInDay day of the week
     */
    fun getActivitySyncParams(
        todayDate: LocalDate,
        weighInDay: WeighInDay
    ): ActivitySyncParams {
        // The most recent weigh-in day on or before today, so a weigh-in day of today gives today.
        val weighInDate = todayDate.with(
            TemporalAdjusters.previousOrSame(weighInDay.dayOfWeek())
        )
        // Counts both ends, so today's weigh-in gives 1 and a weigh-in six days ago gives 7.
        val daysBetween: Long = ChronoUnit.DAYS.between(weighInDate, todayDate) + 1
        return ActivitySyncParams(weighInDate, daysBetween.toInt())
    }
}
