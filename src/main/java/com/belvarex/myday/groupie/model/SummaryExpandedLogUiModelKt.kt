/*
 * Builds the expanded log rows from a TrackingSummary and picks the footer call-to-action string
 * for a row's time of day. Each built row carries the TimeOfDay that getExpandedLogFooterCta
 * takes.
 */
package com.belvarex.myday.groupie.model

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.myday.R
import com.belvarex.myday.summary.model.TrackingSummary

/**
 * Always returns four rows in the order morning, midday, evening, anytime. A missing period yields
 * 0 points, 0f nutrients and an empty item list, and isCoachMarkTarget keeps its false default.
 */
fun TrackingSummary.toSummaryExpandedLogUiModels(): List<SummaryExpandedLogUiModel> {
    val breakfastLog = SummaryExpandedLogUiModel(
        points = morning?.points ?: 0,
        proteinGrams = morning?.proteinGrams ?: 0f,
        vegetableServings = morning?.vegetableServings ?: 0f,
        timeOfDay = TimeOfDay.MORNING,
        trackedItems = morning?.trackedItems ?: emptyList()
    )
    val lunchLog = SummaryExpandedLogUiModel(
        points = midday?.points ?: 0,
        proteinGrams = midday?.proteinGrams ?: 0f,
        vegetableServings = midday?.vegetableServings ?: 0f,
        timeOfDay = TimeOfDay.MIDDAY,
        trackedItems = midday?.trackedItems ?: emptyList()
    )
    val dinnerLog = SummaryExpandedLogUiModel(
        points = evening?.points ?: 0,
        proteinGrams = evening?.proteinGrams ?: 0f,
        vegetableServings = evening?.vegetableServings ?: 0f,
        timeOfDay = TimeOfDay.EVENING,
        trackedItems = evening?.trackedItems ?: emptyList()
    )
    val snackLog = SummaryExpandedLogUiModel(
        points = anytime?.points ?: 0,
        proteinGrams = anytime?.proteinGrams ?: 0f,
        vegetableServings = anytime?.vegetableServings ?: 0f,
        timeOfDay = TimeOfDay.ANYTIME,
        trackedItems = anytime?.trackedItems ?: emptyList()
    )
    val meals = listOf(
        breakfastLog,
        lunchLog,
        dinnerLog,
        snackLog
    )

    return meals
}

fun getExpandedLogFooterCta(timeOfDay: TimeOfDay): Int {
    return when (timeOfDay) {
        TimeOfDay.MORNING -> R.string.meal_log_breakfast_track_cta
        TimeOfDay.MIDDAY -> R.string.meal_log_lunch_track_cta
        TimeOfDay.EVENING -> R.string.meal_log_dinner_track_cta
        TimeOfDay.ANYTIME -> R.string.meal_log_snack_track_cta
        // UNKNOWN gets 0 instead of a string resource, so callers must check for it before
        // resolving text. Because this when has no else, any new TimeOfDay constant needs its own
        // branch.
        TimeOfDay.UNKNOWN -> 0
    }
}
