package com.belvarex.activity.dashboard.activity

import android.content.Context
import com.belvarex.activity.R
import com.belvarex.activity.common.helper.TimeFormatHelper
import com.belvarex.activity.common.model.Exercise
import com.belvarex.activity.dashboard.model.ActivityMetrics
import org.joda.time.LocalDate

/**
 * The activity card's model: the week's activities and the points of the selected day.
 */
class BDSActivitySectionUiModel(
    private val activityMetrics: ActivityMetrics,
    private val selectedDate: LocalDate,
) {
    /** Daily values are keyed by this format, as in the graph section. */
    private val dayFormattedString = selectedDate.toString("MM-dd-yyyy")

    val weeklies: Int = activityMetrics.fitPoints.dailyValues[dayFormattedString] ?: 0

    /** The activities done on the selected day (completed date, else the points' date, else the day it was tracked for). */
    fun getActivitiesForADate(timeFormatHelper: TimeFormatHelper): List<Exercise> =
        activityMetrics.activities.filter { exercise ->
            val dateString = exercise.completedAtStr ?: exercise.ppvCalcDate ?: exercise.startDate ?: return@filter false
            val date = timeFormatHelper.getDateFromDateStringWithNoTimeZone(timeFormatHelper.trimTimeZone(dateString).replace(' ', 'T'))
            LocalDate.fromDateFields(date) == selectedDate
        }

    fun getEmptyStateString(context: Context): String? =
        context.getString(R.string.activity_dashboard_no_activities_tracked)

    /** The device's passive steps less the steps of the day's other device activities. */
    fun activityCorrection(activities: List<Exercise>) {
        activityMetrics.correctPassiveSteps(activities, activityMetrics.steps.dailyValues[dayFormattedString] ?: 0)
    }

    fun getExercisePoints(exercise: Exercise, context: Context): String =
        "+" + context.getString(R.string.track_activity_weeklies_value, exercise.fitPoints ?: 0)

    fun getExercisePointsAda(exercise: Exercise, context: Context): String =
        context.getString(R.string.track_activity_weeklies_earned, (exercise.fitPoints ?: 0).toString())

    /** Steps for a steps entry, else its minutes. */
    fun getHelperText(exercise: Exercise, context: Context): String =
        if (exercise.isSteps || exercise.code.equals("steps", ignoreCase = true)) {
            "${exercise.steps ?: 0} ${context.getString(R.string.steps).lowercase()}"
        } else {
            "${exercise.duration ?: 0} ${context.getString(R.string.min)}"
        }
}
