/*
 * Builds the data for a seven-day activity chart: day items, per-day metric values, a week title,
 * a weekly total label, a daily target line and the initially selected tab. Unless a start date is
 * passed in, the week begins on the user's most recent weigh-in day, and that start is recomputed
 * from today's date on every access. getActivities builds on getCalendarDays by zipping the day
 * items with the repository's daily values. getWeeklyTotal and getDailyTarget read goal settings
 * for the user's program plan, which falls back to MAX_POINTS_SIMPLE when no user is returned.
 */
package com.belvarex.activity.chart.domain

import android.content.Context
import com.belvarex.activity.R
import com.belvarex.activity.chart.data.WeeklyChartRepository
import com.belvarex.activity.chart.data.model.ChartItem
import com.belvarex.activity.chart.data.model.ChartMode
import com.belvarex.activity.chart.data.model.resId
import com.belvarex.activity.common.feature.ActivityFeature
import com.belvarex.activity.common.utils.DateUtils
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.GoalType
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.WeighInDay
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class WeeklyChartUseCaseImpl(
    private val userManager: UserManager,
    private val repository: WeeklyChartRepository
) : WeeklyChartUseCase {

    /**
     * Short weekday-name formatter in the default locale, shared by every createDayNames call.
     */
    private val dayDateFormat: SimpleDateFormat = SimpleDateFormat("EEE", Locale.getDefault())

    /**
     * Recomputed on each read: today minus the days since the last weigh-in day. With a weigh-in
     * value of 1 and today at Joda day 4, it steps back 3 days, so today's value 4 becomes 1.
     */
    private val startDateOfWeek: LocalDate
        get() {
            val daysDiffBetweenWeighInAndToday = getDaysDiffBetweenWeighInAndToday(weighInDay.jodaDayOfWeek)
            return LocalDate.now().minusDays(daysDiffBetweenWeighInAndToday)
        }

    private val dayNames
        get() = createDayNames()

    private val dayNamesContentDesc
        get() = createDayNamesContentDesc()

    /**
     * Falls back to MONDAY when getUserBlocking yields no user.
     */
    private val weighInDay
        get() = userManager.getUserBlocking()?.weighInDay ?: WeighInDay.MONDAY

    private val programPlan
        get() = userManager.getUserBlocking()?.programPlan ?: ProgramPlan.MAX_POINTS_SIMPLE

    /**
     * Always yields seven items, from startDate or the computed week start. Today and earlier days
     * are selectable, later days are not, and values are left for getActivities to fill.
     */
    override fun getCalendarDays(startDate: LocalDate?): Single<List<ChartItem>> {
        val days = mutableListOf<ChartItem>()
        for (i in 0..6) {
            val dateOfTheWeek = startDate?.plusDays(i) ?: startDateOfWeek.plusDays(i)
            val dayName = dayNames[i]
            val isToday = isToday(dateOfTheWeek)
            val selectable = isSelectable(dateOfTheWeek)
            val contentDescDate = getFormattedItemDate(dateOfTheWeek)
            val contentDescDay = dayNamesContentDesc[i]
            days.add(ChartItem(dateOfTheWeek, dayName, isToday, selectable, contentDescDate = contentDescDate, contentDescDay = contentDescDay))
        }
        return Single.just(days)
    }

    override fun getActivities(mode: ChartMode, startDate: LocalDate?): Single<List<ChartItem>> {
        // The repository is keyed by the week's first day in yyyy-MM-dd form.
        val dateString = applyDateFormat(startDate ?: startDateOfWeek)
        val dailyValues = repository.getActivityMetrics(dateString)
            .map { it.getDashboardMetric(mode).dailyValues }
        val calendarDaysObservable = getCalendarDays(startDate)
        // The zip emits once both sources have emitted. Keys matching no day are ignored, and days
        // with no key keep the value ChartItem starts with.
        return calendarDaysObservable.zipWith(dailyValues).map { (weeklyActivities, table) ->
            // each daily value goes to the first day of the week with the same date
            for ((key, value) in table) {
                val activity = weeklyActivities.firstOrNull {
                    // Table keys are compared in MM-dd-yyyy form, not in the yyyy-MM-dd form used
                    // for the request.
                    DateUtils.toDateString(it.date.toDate(), "MM-dd-yyyy") == key
                }
                if (activity != null) {
                    activity.value = value.toFloat()
                    activity.formattedValue = getFormattedValue(value, mode)
                }
            }
            weeklyActivities
        }
    }

    /**
     * Maps the goal type string to a tab index: MINUTES gives 2, STEPS gives 1, and any other
     * string gives 0.
     */
    override fun getSelectedTab(): Single<Int> =
        repository.getGoalType().map {
            when (it) {
                "MINUTES" -> 2
                "STEPS" -> 1
                else -> 0
            }
        }

    /**
     * The title joins "MMM d-" of the first day with "d, YYYY" of the seventh. Only the start
     * month is printed, so a week spanning two months shows just the first month's name.
     */
    override fun getWeekTitle(startDate: LocalDate?): Single<String> {
        val weekEnd = startDate?.plusDays(6) ?: startDateOfWeek.plusDays(6)
        val leftDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("MMM d-")
        val leftDate = leftDateFormat.print(startDate ?: startDateOfWeek)
        val rightDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("d, YYYY")
        val rightDate = rightDateFormat.print(weekEnd)
        return Single.just("$leftDate$rightDate")
    }

    /**
     * Returns the display text together with a goal-reached flag for the given mode.
     */
    override fun getWeeklyTotal(context: Context, mode: ChartMode, startDate: LocalDate?): Single<Pair<String, Boolean>> {
        val dateString = applyDateFormat(startDate ?: startDateOfWeek)
        val activities = repository.getActivityMetrics(dateString)

        return repository.getActivityGoalSettings(programPlan).zipWith(activities).map {
            when (mode) {
                ChartMode.STEPS -> {
                    val resources = context.resources
                    val stepsLabel = resources.getString(GoalType.STEPS.resId())
                    // The target is shown only when the user's goal type matches this mode and
                    // showGoalTarget() is true.
                    if (GoalType.STEPS == it.first.goalType && showGoalTarget()) {
                        val progress = "${getFormattedValue(it.second.steps.weeklyValue, mode)}/" +
                                "${getFormattedValue(it.first.stepsGoal ?: 0, mode)} $stepsLabel"
                        Pair(first = progress, second = isGoalReached(it.first.stepsGoal, it.second.steps.weeklyValue))
                    } else {
                        val progress = "${getFormattedValue(it.second.steps.weeklyValue, mode)} $stepsLabel"
                        // Passing a null goal makes isGoalReached return false, so this branch
                        // never reports the goal as reached.
                        Pair(first = progress, second = isGoalReached(null, it.second.steps.weeklyValue))
                    }
                }
                ChartMode.MINUTES -> {
                    val resources = context.resources
                    val minuteslabel = resources.getString(GoalType.MINUTES.resId())
                    if (GoalType.MINUTES == it.first.goalType && showGoalTarget()) {
                        // Minutes are printed raw, without the digit grouping used for steps.
                        val progress = "${it.second.activeMinutes.weeklyValue}/${it.first.minutesGoal} $minuteslabel"
                        Pair(progress, isGoalReached(it.first.minutesGoal, it.second.activeMinutes.weeklyValue))
                    } else {
                        val progress = "${it.second.activeMinutes.weeklyValue} $minuteslabel"
                        Pair(first = progress, second = isGoalReached(null, it.second.activeMinutes.weeklyValue))
                    }
                }
                ChartMode.WEEKLIES -> {
                    // weeks ending before the Max Points start date use the label without the trademark
                    val maxPointsStart = getMaxPointsStartDate()

                    val fitPointsLabel: String
                    // A null start date, or one on or before the week's last day, selects the
                    // trademarked label.
                    fitPointsLabel = if (maxPointsStart != null && maxPointsStart.isAfter(startDate?.plusDays(6) ?: startDateOfWeek.plusDays(6)))
                        context.resources.getString(R.string.fitpoints_no_tm)
                    else
                        context.resources.getString(GoalType.WEEKLIES.resId())

                    // Signed output, so a weekly value of 12 prints as "+12".
                    val progress = "${getFormattedWeeklies(it.second.fitPoints.weeklyValue)} $fitPointsLabel"
                    Pair(progress, isGoalReached(null, it.second.fitPoints.weeklyValue))
                }
            }
        }
    }

    /**
     * Returns the rounded daily goal and its legend string resource. It returns (-1f, -1) when the
     * goal type doesn't match the mode, and always for WEEKLIES.
     */
    override fun getDailyTarget(mode: ChartMode): Single<Pair<Float, Int>> {
        val nonTargetIndicator = Pair(-1f, -1)

        val activityGoalSettingsSingle = repository.getActivityGoalSettings(programPlan)
        return activityGoalSettingsSingle.map {
            when (mode) {
                ChartMode.STEPS -> when (it.goalType) {
                    GoalType.STEPS -> Pair(getRoundedDailyGoal(it.stepsGoal, mode), R.string.chart_legend_steps)
                    else -> nonTargetIndicator
                }
                ChartMode.MINUTES -> when (it.goalType) {
                    GoalType.MINUTES -> Pair(getRoundedDailyGoal(it.minutesGoal, mode), R.string.chart_legend_minutes)
                    else -> nonTargetIndicator
                }
                else -> nonTargetIndicator
            }
        }
    }

    /**
     * Integer division comes first, so a goal of 150 gives 21. Steps then round to the nearest 100
     * with half-even rint: 52850 / 7 = 7550, and 75.5 becomes 76, giving 7600. Other modes floor
     * to a multiple of 5: 21 / 5 = 4.2, floored to 4, giving 20. A null goal starts at -1, but abs
     * turns it into 0 in both branches.
     */
    internal fun getRoundedDailyGoal(goal: Int?, mode: ChartMode): Float {
        val unroundedDailyGoalMinutes = if (goal != null) (goal / 7).toFloat() else -1f

        return when (mode) {
            ChartMode.STEPS -> Math.rint(Math.abs(unroundedDailyGoalMinutes / 100f).toDouble()).toFloat() * 100f
            else -> Math.floor(Math.abs(unroundedDailyGoalMinutes / 5f).toDouble()).toFloat() * 5f
        }
    }

    internal fun getMaxPointsStartDate(): LocalDate? = userManager.getUserBlocking()?.maxPointsStartDate

    /**
     * True only when a goal exists and the value meets or exceeds it.
     */
    internal fun isGoalReached(goal: Int?, value: Int) = goal != null && value >= goal

    /**
     * Returns 0..6 days back to the latest weigh-in day. With a weigh-in value of 5 and today at
     * 2, the result is (7 - 5) + 2 = 4.
     */
    private fun getDaysDiffBetweenWeighInAndToday(calendarStartDay: Int): Int {
        val currentDay = LocalDate.now()
        return if (calendarStartDay <= currentDay.dayOfWeek) {
            currentDay.dayOfWeek - calendarStartDay
        } else {
            (7 - calendarStartDay) + currentDay.dayOfWeek
        }
    }

    private fun applyDateFormat(date: LocalDate): String =
        DateUtils.toDateString(date.toDate(), "yyyy-MM-dd")

    internal fun getFormattedValue(value: Int, mode: ChartMode): String =
        when (mode) {
            ChartMode.WEEKLIES -> getFormattedWeeklies(value)
            else -> String.format("%,d", value)
        }

    /**
     * Full date text used as the item's content description.
     */
    private fun getFormattedItemDate(date: LocalDate) =
        DateUtils.toDateString(date.toDate(), "EEE MMM dd, yyyy", Locale.getDefault())

    /**
     * Only positive values get a plus sign. Zero prints as "0", and -3 prints as "-3".
     */
    internal fun getFormattedWeeklies(weeklies: Int) = if (weeklies > 0) "+$weeklies" else "$weeklies"

    private fun isToday(date: LocalDate) = date == LocalDate()

    /**
     * True for today and every earlier date.
     */
    private fun isSelectable(date: LocalDate) = date.isBefore(LocalDate().plusDays(1))

    /**
     * Builds eight names from 0..7, while getCalendarDays reads only indices 0 to 6.
     */
    private fun createDayNames(): Array<String> =
        (0..7).map { dayDateFormat.format(startDateOfWeek.plusDays(it).toDate()) }.toTypedArray()

    private fun createDayNamesContentDesc(): Array<String> {
        // A local full-weekday formatter that shadows the short-name field.
        val dayDateFormat = SimpleDateFormat("EEEE MMM dd", Locale.getDefault())
        return (0..6).map {
            dayDateFormat.format(startDateOfWeek.plusDays(it).toDate())
        }.toTypedArray()
    }

    /**
     * Reads the plan without the MAX_POINTS_SIMPLE fallback, so it returns false when there is no
     * user. It also requires the feature flag to be enabled.
     */
    internal fun showGoalTarget() = userManager.getUserBlocking()?.programPlan == ProgramPlan.MAX_POINTS_SIMPLE &&
            isEnabled(ActivityFeature.MAX_POINTS_SIMPLE_FULL_LAUNCH_ACTIVITY)
}
