/*
 * Builds the state for an activity dashboard screen from the user stream, the current date from
 * the date repository, and activity data from the activity repository. The user and date produce a
 * calendar of seven-day weeks aligned to the user's weigh-in day, and the selected week's start
 * date drives a fetch of tracked exercises. That response combines with the user's goal settings
 * into weekly metrics, while dataLoad bundles plan, weigh-in and calendar settings with the
 * selected date. The public flows are shared in viewModelScope with WhileSubscribed, so upstream
 * work runs only while collected, and Factory wires the dependencies from the application
 * component.
 */
package com.belvarex.activity.dashboard.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.belvarex.activity.common.feature.ActivityFeature
import com.belvarex.activity.dashboard.data.ActivityCalendarWeek
import com.belvarex.activity.dashboard.data.CalendarSetting
import com.belvarex.activity.dashboard.data.GoalDetails
import com.belvarex.activity.dashboard.data.UserWeighInSetting
import com.belvarex.activity.dashboard.fragment.UserSettings
import com.belvarex.datamanager.activity.model.ActivityGoalSettings
import com.belvarex.datamanager.activity.model.ActivitySettingsData
import com.belvarex.datamanager.activity.model.DashboardMetric
import com.belvarex.datamanager.activity.model.HtsActivityMetrics
import com.belvarex.datamanager.activity.model.MinutesGoalSettings
import com.belvarex.datamanager.activity.model.StepsGoalSettings
import com.belvarex.datamanager.activity.model.TrackedExerciseResponse
import com.belvarex.datamanager.activity.net.ActivityRepository
import com.belvarex.datetime.DateRepository
import com.belvarex.datetime.format
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.manager.globalProgramPlan
import com.belvarex.foundation.auth.user.model.GoalType
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeighInDay

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.round

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import org.joda.time.Days
import org.joda.time.LocalDate

class DashboardAndroidViewModel(
    private val dateRepo: DateRepository = DateRepository,
    private val userFlow: StateFlow<User>,
    private val userPreferencesManager: UserPreferencesManager,
    private val activityRepo: ActivityRepository,
) : ViewModel() {

    /**
     * Read on every access, so each emission uses whatever global plan the preferences manager
     * holds at that moment, falling back to MAX_POINTS_SIMPLE when it has none.
     */
    private val userProgramPlan: ProgramPlan
        get() = userPreferencesManager.globalProgramPlan ?: ProgramPlan.MAX_POINTS_SIMPLE
    /**
     * Keyed by a "yyyy-MM-dd" date string, it keeps the last weekly fit point total seen for that
     * key so getGainedFitPoints can report the increase between emissions; it is written only from
     * the activityMetrics flow.
     */
    private var weeklyFitPointsMap = mutableMapOf<String, Int>()

    private val userWeighInSetting = userFlow.map { user ->
        UserWeighInSetting(
            weighInDay = user.weighInDay,
            enrolledDays = LocalDate().minusDays(user.enrolledDays.days),
        )
    }

    private val calendarSetting = userFlow
        .combine(dateRepo.currentDate) { user, localDate ->
            // the calendar starts at most 90 days back
            val startDate = if (Days.daysBetween(
                    user.enrollmentDate,
                    LocalDate.now(),
                ).days > 90
            ) {
                // For example, enrolled 120 days ago gives a start 90 days ago, while enrolled 30
                // days ago keeps the enrollment date; the check compares against now, not the
                // selected date.
                LocalDate().minusDays(90)
            } else {
                user.enrollmentDate
            }

            val selectedDate = localDate.let {
                // Converts the repository's date value into a Joda LocalDate so it can be compared
                // with now.
                val tmpDate = LocalDate(it.year, it.monthNumber, it.dayOfMonth)
                val now = LocalDate.now()
                // the selected date cannot be in the future
                if (tmpDate.isAfter(now)) now else tmpDate
            }

            // Placeholder week with id -1: its startDate gives the first week boundary aligned to
            // the weigh-in day, and it stays the selectedWeek if no generated week contains the
            // selected date.
            val weighInDayOfEnrolledDate = ActivityCalendarWeek(
                currentDay = startDate,
                weighInDay = user.weighInDay,
                id = -1,
            )

            // Walks forward from that aligned boundary in seven-day steps up to today, so the
            // weeks list covers enrollment (or the 90-day cap) through the current week.
            generateWeeks(
                weighInDayOfEnrolledDate.startDate,
                selectedDate = selectedDate,
                weighInDay = user.weighInDay,
                result = CalendarSetting(
                    weeks = emptyList(),
                    selectedWeekPosition = 0,
                    selectedWeek = weighInDayOfEnrolledDate,
                ),
            )
        }

    /**
     * Re-emits whenever any of the four inputs changes and is null until the first emission; the
     * selected date is clamped to today the same way as in calendarSetting.
     */
    val dataLoad: StateFlow<DataLoad?> =
        combineTransform(calendarSetting, userWeighInSetting, dateRepo.currentDate, userFlow) { calendarSetting, weighInSetting, currentDate, user ->
            val selectedDate = LocalDate(
                currentDate.year,
                currentDate.monthNumber,
                currentDate.dayOfMonth,
            ).let {
                val now = LocalDate()
                // the selected date cannot be in the future
                if (it.isAfter(now)) now else it
            }

            emit(
                DataLoad(
                    userSettings = UserSettings(
                        plan = userProgramPlan,
                        userWeighInSetting = weighInSetting,
                        calendarSetting = calendarSetting,
                        maxPointsStartDate = user.maxPointsStartDate,
                    ),
                    selectedDate = selectedDate,
                ),
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null,
        )

    /**
     * Switches to a new settings stream whenever the user changes; the initial minutes goal of 0
     * yields zero daily targets in getGoalDetails.
     */
    private val activitySettings =
        userFlow.flatMapLatest { user -> activityRepo.getActivitySettings(user.uuid) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = ActivitySettingsData(MinutesGoalSettings(0, 0), false),
            )


    private val trackedExercises =
        calendarSetting.flatMapLatest {
            // Each new calendar setting cancels the previous request and fetches dashboard data
            // for the selected week's start date as "yyyy-MM-dd"; until then the empty metrics
            // below are exposed.
            activityRepo.getActivityDashboardData(
                it.selectedWeek.startDate.toString("yyyy-MM-dd"),
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = TrackedExerciseResponse(
                metrics = HtsActivityMetrics(
                    minutes = DashboardMetric(),
                    steps = DashboardMetric(),
                    points = DashboardMetric(),
                ),
                exercises = emptyList(),
                connections = emptyList(),
            ),
        )

    val activityMetrics: StateFlow<WeeklyActivityMetricsSuccess?> = combineTransform(
        dateRepo.currentDate,
        trackedExercises,
        activitySettings,
    ) { date, response, settingsData ->
        val metrics =
            com.belvarex.activity.dashboard.data.TrackedExerciseResponse(response).toActivityMetrics()
        // The key is the current date, not the week start, so the first emission for a given day
        // always reports 0 gained points.
        val newFitPoint = getGainedFitPoints(date.format("yyyy-MM-dd"), metrics.fitPoints.weeklyValue)

        emit(
            WeeklyActivityMetricsSuccess(
                activityMetrics = metrics,
                fitPointsGained = newFitPoint,
                goalDetails = settingsData.activityGoalSettings.getGoalDetails(),
                connectedDevices = metrics.connectedDevices,
                showGoalTarget = userProgramPlan.showGoalTarget(),
            ),
        )
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null,
        )

    /**
     * Tail-recursive loop that appends one week per call while the pivot is not after today,
     * numbering weeks from 0. For example, a pivot 14 days before today yields pivots at -14, -7
     * and 0 days, i.e. weeks 0 to 2, and the recursion stops at +7.
     */
    private tailrec fun generateWeeks(
        startPivot: LocalDate,
        weekPosition: Int = 0,
        selectedDate: LocalDate,
        weighInDay: WeighInDay,
        result: CalendarSetting,
    ): CalendarSetting {
        if (startPivot <= LocalDate()) {
            val week = ActivityCalendarWeek(
                currentDay = startPivot,
                weighInDay = weighInDay,
                id = weekPosition,
            )

            // Builds a new list each step rather than mutating result.weeks.
            val newWeeks = listOf(result.weeks, listOf(week)).flatten()

            // Only a week containing the selected date updates the selected position and week;
            // other weeks just extend the list.
            val newResult = if (week.containDate(selectedDate)) {
                result.copy(
                    weeks = newWeeks,
                    selectedWeekPosition = weekPosition,
                    selectedWeek = week,
                )
            } else {
                result.copy(weeks = newWeeks)
            }

            return generateWeeks(
                startPivot = startPivot.plusDays(7),
                weekPosition = weekPosition.inc(),
                weighInDay = weighInDay,
                selectedDate = selectedDate,
                result = newResult,
            )
        }

        return result
    }

    /**
     * The goal target shows for the MAX_POINTS_SIMPLE plan, or for any plan when the full-launch
     * feature flag is enabled.
     */
    private fun ProgramPlan.showGoalTarget(): Boolean =
        this == ProgramPlan.MAX_POINTS_SIMPLE || isEnabled(ActivityFeature.MAX_POINTS_SIMPLE_FULL_LAUNCH_ACTIVITY)

    private fun getGainedFitPoints(weekTimeStamp: String, weeklyFitPoints: Int?): Int {
        val oldWeeklyFitPoints = weeklyFitPointsMap[weekTimeStamp]

        // With a stored 40 and a new total of 55 this returns 15; a new total of 30 returns 0
        // because of max, and a missing entry returns 0. A null total counts as 0 both here and
        // when stored.
        val newFitPoint = oldWeeklyFitPoints?.let { max(0, (weeklyFitPoints ?: 0) - it) } ?: 0
        weeklyFitPointsMap[weekTimeStamp] = weeklyFitPoints ?: 0
        return newFitPoint
    }

    private fun ActivityGoalSettings.getGoalDetails(): GoalDetails = when (this) {
        is MinutesGoalSettings ->
            GoalDetails(
                goalType = GoalType.MINUTES,
                stepsDailyTarget = 0.toFloat(),
                minutesDailyTarget = getRoundedDailyGoal(goal, GoalType.MINUTES),
            )

        is StepsGoalSettings ->
            GoalDetails(
                goalType = GoalType.STEPS,
                stepsDailyTarget = getRoundedDailyGoal(goal, GoalType.STEPS),
                minutesDailyTarget = 0.toFloat(),
            )

        else -> GoalDetails(
            goalType = GoalType.MINUTES,
            stepsDailyTarget = 0.toFloat(),
            minutesDailyTarget = 0.toFloat(),
        )
    }

    private fun getRoundedDailyGoal(goal: Int, goalType: GoalType): Float {
        // Integer division happens before the Float conversion, so the remainder of the weekly
        // goal is dropped: 6720 steps gives 960, and 150 minutes gives 21.
        val dailyGoalExact = (goal / 7).toFloat()

        return when (goalType) {
            // Steps round to the nearest 100: 960 gives round(9.6) = 10, so 1000. Minutes floor to
            // a multiple of 5: 21 gives floor(4.2) = 4, so 20. abs turns a negative goal into a
            // positive target.
            GoalType.STEPS -> {
                ((round(abs(dailyGoalExact.div(100))))
                    .toFloat()
                    .times(100))
            }

            else -> {
                ((floor(abs(dailyGoalExact.div(5))))
                    .toFloat()
                    .times(5))
            }
        }
    }

    object Factory : ViewModelProvider.Factory by viewModelFactory({
        initializer {
            // Reads the application from the creation extras; the cast throws ClassCastException
            // if the app is not a BaseApplication, and dateRepo keeps its default DateRepository.
            val app = this[APPLICATION_KEY] as BaseApplication

            DashboardAndroidViewModel(
                userFlow = app.appComponent.userManager().userFlow,
                userPreferencesManager = app.appComponent.userPreferencesManager(),
                activityRepo = ActivityRepository(app),
            )
        }
    })
}
