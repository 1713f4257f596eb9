/*
 * Staggers per-day animations in steps of 200, skipping days without data.
 */
package com.belvarex.trends.presentation.model.pointsbudget

import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.EatingZone

private const val DEFAULT_DELAY_TIME: Int = 200

object PointsBudgetAnimationUtil {
    fun getAnimationDelay(
        index: Int,
        currentEatingZoneWeek: List<EatingZone>,
    ): Int {
        // Counts the NO_DATA entries from the first day up to and including index; e.g. zones [IN,
        // NO_DATA, OUT, IN] at index 3 give 1, so the delay is 200 × (3 − 1) = 400.
        val daysFilled = currentEatingZoneWeek.take(index + 1).count { it == EatingZone.NO_DATA }
        val delay =
            when {
                index - daysFilled <= 0 ->
                    0

                // A day with no data starts at once.
                currentEatingZoneWeek[index] == EatingZone.NO_DATA ->
                    0
                else ->
                    DEFAULT_DELAY_TIME * (index - daysFilled)
            }
        return delay
    }
}
