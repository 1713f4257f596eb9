/*
 * Turns a user's activity goal settings into display text: the current goal as a daily value and
 * the suggested goal as a weekly value, with label resources chosen by goal type. The invoke
 * operator is the only entry point. Every private helper branches only on whether the goal type is
 * STEPS, and treats any other type as minutes. Weekly goals that are missing fall back to the
 * companion defaults before formatting.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model

import androidx.annotation.StringRes
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import com.belvarex.foundation.auth.user.model.GoalType
import com.belvarex.functional.format
import com.belvarex.onboarding.R
import java.math.RoundingMode
import java.text.DecimalFormat

internal class ZpfActivityGoalUiModelMapper {
    operator fun invoke(activityGoalSettings: ActivityGoalSettings): ZpfActivityGoalUiModel =
        ZpfActivityGoalUiModel(
            goalValue = getActivityGoalValueFormatted(activityGoalSettings),
            suggestedGoalValue = getActivitySuggestedGoalValueFormatted(activityGoalSettings),
            titleRes = R.string.zpf_transition_result_activity_goal_title,
            subtitleRes = getActivityGoalSubTitleRes(activityGoalSettings.goalType),
            valueRes = getActivityGoalValueRes(activityGoalSettings.goalType)
        )

    @StringRes
    private fun getActivityGoalSubTitleRes(goalType: GoalType): Int = when (goalType) {
        GoalType.STEPS -> {
            R.string.zpf_transition_result_steps_activity_goal_subtitle
        }
        else -> {
            R.string.zpf_transition_result_mins_activity_goal_subtitle
        }
    }

    @StringRes
    private fun getActivityGoalValueRes(goalType: GoalType): Int = when (goalType) {
        GoalType.STEPS -> {
            R.string.zpf_result_activity_goal_steps
        }
        else -> {
            R.string.zpf_result_activity_goal_minutes
        }
    }

    /**
     * The current goal is stored weekly, so integer division by 7 turns it into a daily value
     * before formatting. For example, the 21000-step fallback gives 3000 a day, and 70 minutes
     * gives 10.
     */
    private fun getActivityGoalValueFormatted(goalSettings: ActivityGoalSettings) = when (goalSettings.goalType) {
        GoalType.STEPS -> {
            val stepsGoal = goalSettings.stepsGoal ?: CURRENT_STEPS_WEEKLY_GOAL
            getActivityStepsGoalDailyValue(stepsGoal / 7)
        }
        else -> {
            getActivityMinutesGoalDailyValue((goalSettings.minutesGoal ?: CURRENT_MINUTES_WEEKLY_GOAL) / 7)
        }
    }

    private fun getActivitySuggestedGoalValueFormatted(goalSettings: ActivityGoalSettings): String = when (goalSettings.goalType) {
        GoalType.STEPS -> {
            getActivityStepsGoalWeeklyValue(goalSettings.suggestedStepsGoal ?: SUGGESTED_STEPS_WEEKLY_GOAL)
        }
        else -> {
            getActivityMinutesGoalWeeklyValue(goalSettings.suggestedMinutesGoal ?: SUGGESTED_MINUTES_WEEKLY_GOAL)
        }
    }

    /**
     * Values strictly above 1000 are scaled to thousands, formatted to one place with HALF_UP
     * rounding and given a k suffix; 3000 becomes 3.0 before that formatting. A value of exactly
     * 1000 or less stays in the unscaled branch.
     */
    private fun getActivityStepsGoalDailyValue(currentStepsDailyGoal: Int) = if (currentStepsDailyGoal > 1000) {
        "${(currentStepsDailyGoal / 1000.0).format(1, roundingMode = RoundingMode.HALF_UP)}k"
    } else {
        "${currentStepsDailyGoal.format(1, roundingMode = RoundingMode.HALF_UP)}"
    }

    /**
     * Rounds down to a multiple of 5 by subtracting the remainder: 10 stays 10, and 23 becomes 20.
     */
    private fun getActivityMinutesGoalDailyValue(currentMinutesDailyGoal: Int) = (currentMinutesDailyGoal - (currentMinutesDailyGoal % 5)).toString()

    /**
     * Groups thousands with the default locale's separator and shows no decimals, so 21000 shows
     * as 21,000 in an English locale.
     */
    private fun getActivityStepsGoalWeeklyValue(suggestedStepsWeeklyGoal: Int) = DecimalFormat("###,###").format(suggestedStepsWeeklyGoal)

    private fun getActivityMinutesGoalWeeklyValue(suggestedMinutesWeeklyGoal: Int) = "$suggestedMinutesWeeklyGoal"

    private companion object {
        /**
         * The current and suggested fallbacks are equal, so when both are missing the screen shows
         * the same basis for each: 21000 steps or 70 minutes a week.
         */
        const val CURRENT_STEPS_WEEKLY_GOAL = 3500 * 6
        const val CURRENT_MINUTES_WEEKLY_GOAL = 70
        const val SUGGESTED_STEPS_WEEKLY_GOAL = 3500 * 6
        const val SUGGESTED_MINUTES_WEEKLY_GOAL = 70
    }
}
