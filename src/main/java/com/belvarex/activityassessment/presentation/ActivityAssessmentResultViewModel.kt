/*
 * Loads the current user and turns their activity goal settings into display text for the
 * assessment result screen. A Load action awaits the user manager's Rx single inside a coroutine.
 * On success, the state gains a UI model holding the first name, the full goal value, a per-day
 * figure and a goal-type label, and loaded becomes true. Step values outside 0..999 are shown in
 * thousands, while minute figures are floored to multiples of 5. The companion factory builds the
 * view model from the activity's application context and app component.
 */
package com.belvarex.activityassessment.presentation

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.activityassessment.presentation.model.GoalUiModel
import com.belvarex.activityassessment.presentation.model.ResultAssessmentUiModel
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import com.belvarex.foundation.auth.user.model.GoalType
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.onboarding.R
import java.text.DecimalFormat
import kotlinx.coroutines.rx2.await
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.round

class ActivityAssessmentResultViewModel(
    private val context: Context,
    private val userManager: UserManager,
    state: ResultState = ResultState()
) : BaseViewModel<ResultAction, ResultState>(state) {

    override fun handleAction(action: ResultAction) {
        when (action) {
            is ResultAction.Load -> handleLoadData()
        }
    }

    private fun handleLoadData(){
        // execute reduces state for each async result; any result other than Success returns the
        // state unchanged, so a failed load keeps uiModel null and loaded false.
        suspend { userManager.getUser().await() }.execute {
            if (it is Success) {
                val user = it()
                val activityGoalSettings = user?.activityGoalSettings
                val goalValue = getGoal(activityGoalSettings)
                val fistName = user?.firstName ?: ""
                // Missing settings default the type to MINUTES, and getGoal returns 0 for null
                // settings, so the screen shows 0 minutes.
                val goalType = activityGoalSettings?.goalType ?: GoalType.MINUTES
                val goal = getWeekGoal(goalValue, goalType)
                val roundedGoal = getRoundedDailyGoal(goalValue, (goalType))
                val textGoalType = getTextGoalType(goalType)
                copy(
                        uiModel = ResultAssessmentUiModel(fistName, goal, roundedGoal,  textGoalType),
                        loaded = true
                )
            }else {
                this
            }
        }
    }

    /**
     * The minutes label is capitalized but the steps label is not; any other type gets an empty
     * label.
     */
    private fun getTextGoalType(goalType: GoalType): String {
        return when (goalType) {
            GoalType.STEPS -> (context.getString(R.string.steps))
            GoalType.MINUTES -> context.getString(R.string.minutes).capitalize()
            else-> ""
        }
    }

    /**
     * Prefers the user-set goal, then the suggested one, then 0; types other than STEPS or MINUTES
     * also give 0.
     */
    private fun getGoal(activityGoalSettings: ActivityGoalSettings?): Int {
        return when (activityGoalSettings?.goalType) {
            GoalType.STEPS -> activityGoalSettings.stepsGoal ?: activityGoalSettings.suggestedStepsGoal ?: 0
            GoalType.MINUTES -> activityGoalSettings.minutesGoal ?: activityGoalSettings.suggestedMinutesGoal ?: 0
            else -> 0
        }
    }

    private fun getWeekGoal(goalInt: Int, type: GoalType): GoalUiModel {
        return when (type) {
            GoalType.STEPS -> getFormattedSteps(goalInt)
            GoalType.MINUTES -> GoalUiModel(goalInt.toString())
            else -> GoalUiModel(goalInt.toString())
        }
    }

    /**
     * Integer division by 7 truncates: 10000 steps gives 1428, shown as "1.4"; 150 minutes gives
     * 21, floored to 20.
     */
    private fun getRoundedDailyGoal(goalInt: Int, type: GoalType): GoalUiModel {
        val weekGoal = goalInt / 7
        // Non-step goals are rounded down to a multiple of 5
        return when (type) {
            GoalType.STEPS -> getFormattedSteps(weekGoal)
            GoalType.MINUTES -> GoalUiModel((5 * floor(abs(weekGoal / 5f))).toInt().toString())
            else -> GoalUiModel((5 * floor(abs(weekGoal / 5f))).toInt().toString())
        }
    }

    /**
     * Example: 1250 gives 12.5 hundreds, which round takes to 12 because ties go to even, so "1.2"
     * is shown; only this branch passes true.
     */
    private fun getFormattedSteps(steps: Int): GoalUiModel{
        if (steps in 0..999) return GoalUiModel(DecimalFormat("#.#").format(steps))

        // Larger values are shown in thousands, rounded to the nearest hundred
        val num = 100 * round(abs(steps / 100f))
        return GoalUiModel(DecimalFormat("#.#").format(num / 1000), true)
    }


    companion object :
            MavericksViewModelFactory<ActivityAssessmentResultViewModel, ResultState> {

        override fun create(viewModelContext: ViewModelContext,
                            state: ResultState
        ): ActivityAssessmentResultViewModel {
            // The application context keeps the view model from holding the activity.
            val context = viewModelContext.activity.applicationContext
            val userManager = viewModelContext.activity.getAppComponent().userManager()
            // The incoming state is not passed, so the view model starts from a default
            // ResultState.
            return ActivityAssessmentResultViewModel(context, userManager)
        }
    }
}
