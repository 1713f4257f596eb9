/*
 * Supplies the activity dashboard with user settings, calendar weeks, goal targets and weekly
 * metrics, using the user manager, user preferences and the dashboard repository. The weigh-in day
 * and enrolment date from getUserWeighInSetting are the inputs that getCalendarWeek expects.
 * getCalendarWeek walks forward one week at a time from a start date no more than 90 days back,
 * through the recursive generateWeeks. getGoalDetails turns weekly goals into rounded daily
 * targets through getRoundedDailyGoal. Heavier lookups run on the IO dispatcher.
 */
package com.belvarex.activity.dashboard.domain

import com.belvarex.activity.common.feature.ActivityFeature
import com.belvarex.activity.dashboard.data.ActivityCalendarWeek
import com.belvarex.activity.dashboard.data.CalendarSetting
import com.belvarex.activity.dashboard.data.GoalDetails
import com.belvarex.activity.dashboard.data.UserWeighInSetting
import com.belvarex.activity.dashboard.model.ActivityMetrics
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.manager.globalProgramPlan
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.GoalType
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation_util.toLocalDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.joda.time.Days
import org.joda.time.LocalDate

import kotlin.math.absoluteValue

/**
 * Implementation of [ActivityUseCase]
 */
internal class ActivityUseCaseImpl(
    private val userManager: UserManager,
    private val userPreferencesManager: UserPreferencesManager,
    private val activityDashboardRepository: ActivityDashboardRepository,
) : ActivityUseCase {

    /**
     * Weekly fallback goal used when a setting is missing. With the feature enabled it is 0,
     * giving a 0 daily target; otherwise 70 becomes 70 / 7 = 10 daily.
     */
    private val defaultGoal: Int
        get() = if (ActivityFeature.MAX_POINTS_SIMPLE_FULL_LAUNCH_ACTIVITY.isEnabled()) {
            0
        } else {
            70
        }

    /**
     * Returns user weigh in date, the weigh in day of a user selected or default monday
     * and the Enrolment date.
     */
    override suspend fun getUserWeighInSetting(): UserWeighInSetting = withContext(Dispatchers.IO) {
        // With no user, the setting falls back to Monday with today as the enrolment date.
        // Otherwise the enrolment date is today minus the user's enrolled day count.
        userManager.getUserBlocking()?.let {
            UserWeighInSetting(
                weighInDay = it.weighInDay,
                enrolledDays = org.joda.time.LocalDate().minusDays(it.enrolledDays.days),
            )
        } ?: UserWeighInSetting(
            weighInDay = WeighInDay.MONDAY,
            enrolledDays = LocalDate()
        )
    }

    /**
     * Generates a week list from enrollment date of a user (at most 90 days back) until today's date.
     */
    override suspend fun getCalendarWeek(selectedDate: LocalDate, userEnrolDate: LocalDate, weighInDay: WeighInDay): CalendarSetting {
        // Enrolment more than 90 days ago is clamped to today minus 90, which keeps the list and
        // the recursion short.
        val startDate = if (Days.daysBetween(userEnrolDate, LocalDate.now()).days > 90) LocalDate.now().minusDays(90) else userEnrolDate
        // Index -1 marks this seed week. If no generated week contains selectedDate, the result
        // keeps this week at position 0.
        val initialWeek = ActivityCalendarWeek(startDate, weighInDay, -1)
        return withContext(Dispatchers.IO) {
            generateWeeks(
                ind = 0,
                compareDate = selectedDate,
                pivot = initialWeek.startDate, // start date of initial week,
                result = CalendarSetting(weeks = emptyList(), selectedWeekPosition = 0, selectedWeek = initialWeek),
                weighInDay = weighInDay,
            )
        }
    }

    /**
     * Returns the user's program plan, defaulting to MAX_POINTS_SIMPLE
     */
    override suspend fun getUserProgramPlan(): ProgramPlan = userPreferencesManager.globalProgramPlan ?: ProgramPlan.MAX_POINTS_SIMPLE

    /**
     * Returns activity goal details
     */
    override suspend fun getGoalDetails(): GoalDetails {
        val userSetting = activityDashboardRepository.getActivitySettings()
        val goalType = userSetting.activityGoalSettings?.goalType ?: GoalType.MINUTES
        // Both the steps and the minutes targets use the rounding rule of the chosen goal type.
        // With MINUTES, a steps goal is also floored to a multiple of five.
        return GoalDetails(
            goalType = goalType,
            stepsDailyTarget = getRoundedDailyGoal(
                userSetting.activityGoalSettings?.stepsGoal ?: defaultGoal,
                userSetting.activityGoalSettings?.goalType ?: GoalType.MINUTES,
            ),
            minutesDailyTarget = getRoundedDailyGoal(
                userSetting.activityGoalSettings?.minutesGoal ?: defaultGoal,
                userSetting.activityGoalSettings?.goalType ?: GoalType.MINUTES,
            ),
        )
    }

    /**
     * Saves currently selected date on the calendar
     */
    override suspend fun saveSelectedDate(selectedDate: LocalDate): LocalDate {
        // The stored Date is converted back with toLocalDate, so the caller receives the
        // round-tripped value.
        val date = selectedDate.toDate()
        userPreferencesManager.putDate(
            "CALENDAR_DATE_SELECTED_KEY",
            date
        )
        return date.toLocalDate()
    }

    /**
     * Fetches the weekly activity metrics for the dashboard
     */
    override suspend fun getWeeklyActivityMetrics(timeStamp: String): ActivityMetrics {
        return activityDashboardRepository.getActivityDashboardData(timeStamp)
    }

    private fun generateWeeks(ind: Int, compareDate: LocalDate, result: CalendarSetting, weighInDay: WeighInDay, pivot: LocalDate): CalendarSetting {
        // Stops once the pivot passes today. Example: a pivot 20 days ago yields weeks at -20, -13
        // and -6 with indices 0 to 2, then +1 ends it.
        return if (pivot <= LocalDate()) {
            val startDate = pivot
            // next pivot, adding 7 days to go to next week
            val nextPivot = startDate.plusDays(7)
            val week = ActivityCalendarWeek(startDate, weighInDay, ind)
            // Builds a new list each step rather than mutating the previous one.
            val weeks = listOf(result.weeks, listOf(week)).flatten()

            // If more than one week contains compareDate, the later week overwrites the selection.
            generateWeeks(
                result = if (week.containDate(compareDate)) {
                    result.copy(weeks = weeks, selectedWeekPosition = ind, selectedWeek = week)
                } else {
                    result.copy(weeks = weeks)
                },
                pivot = nextPivot, weighInDay = weighInDay,
                compareDate = compareDate, ind = ind + 1,
            )
        } else {
            result
        }
    }

    private fun getRoundedDailyGoal(goal: Int?, goalType: GoalType): Float {
        // Integer division happens before the float conversion, so 150 / 7 gives 21, not 21.43. A
        // null goal becomes -1, which the absolute value turns into 0 after rounding.
        val dailyGoal: Float = goal?.div(7)?.toFloat() ?: -1f
        val roundedGoal = when (goalType) {
            GoalType.STEPS -> {
                // Rounds to the nearest hundred; rint sends ties to even. Example: 1750 gives 250,
                // then 2.5, which rounds to 2, so the target is 200.
                Math.rint((dailyGoal / 100).absoluteValue.toDouble()).toFloat() * 100
            }
            else -> {
                // Rounds down to a multiple of five. Example: 150 gives 21, then 4.2, floored to
                // 4, so the target is 20.
                Math.floor((dailyGoal / 5).absoluteValue.toDouble()).toFloat() * 5
            }
        }
        return roundedGoal
    }
}
