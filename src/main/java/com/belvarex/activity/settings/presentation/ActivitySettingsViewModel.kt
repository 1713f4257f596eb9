/*
 * Drives the activity settings screen as a Mavericks view model. Each incoming Action goes to a
 * handler that either sets State directly or runs a suspend block whose Async result execute
 * writes into State. The mutable activityGoalSettings property is shared state kept outside State:
 * the additional-settings load fills it, goal-type selection and goal saving change it, and goal
 * validation and the goal-editing screen read it. Until additional settings have loaded, it holds
 * a steps goal type with zero goals.
 */
package com.belvarex.activity.settings.presentation

import android.content.res.Resources
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.activity.R
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.settings.data.di.ActivitySettingsSubcomponent
import com.belvarex.activity.settings.domain.usecase.GetActivitySettingsUseCase
import com.belvarex.activity.settings.domain.usecase.GetAdditionalSettingsUseCase
import com.belvarex.activity.settings.domain.usecase.SetFpActivityGoalSettingsUseCase
import com.belvarex.activity.settings.presentation.models.ActivityGoalSettingUiModelMapper
import com.belvarex.activity.settings.presentation.models.ActivitySettingsUiModelMapper
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import com.belvarex.foundation.auth.user.model.GoalType
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.text.NumberFormat
import java.text.ParseException

class ActivitySettingsViewModel(
    private val getActivitySettingsUseCase: GetActivitySettingsUseCase,
    private val getAdditionalSettingsUseCase: GetAdditionalSettingsUseCase,
    private val setFpActivityGoalSettings: SetFpActivityGoalSettingsUseCase,
    private val activitySettingsUiModelMapper: ActivitySettingsUiModelMapper,
    private val activityGoalSettingUiModelMapper: ActivityGoalSettingUiModelMapper,
    private val userManager: UserManager
    ) : BaseViewModel<Action, State>(State()) {

    /**
     * Replaced only when an additional-settings load succeeds with non-null activityGoalSettings;
     * setGoalType and processGoalChange change it afterwards.
     */
    var activityGoalSettings: ActivityGoalSettings = ActivityGoalSettings(
        goalType = GoalType.STEPS,
        suggestedMinutesGoal = 0,
        suggestedStepsGoal = 0,
        minutesGoal = 0,
        stepsGoal = 0
    )

    /**
     * Validation and saving both read this, so a minutes goal is checked against the minutes
     * minimum only after SetGoalType has switched the type.
     */
    val goalType: GoalType
        get() = activityGoalSettings.goalType

    override fun handleAction(action: Action) {
        when (action) {
            is Action.GetActivitySettings -> handleGetActivitySettings()
            is Action.GetAdditionalSettings -> handleGetAdditionalSettings()
            is Action.SetActivityGoalSettings -> setActivityGoalSettings(action.goalValue)
            is Action.ShowScreen -> handleShowScreen(action.screen)
            is Action.SetGoalType -> setGoalType(action.goalType)
            is Action.LoadActivityGoalSettings -> loadGoalSettings(action.resources)
        }
    }

    /**
     * execute turns the block into Loading, then Success or Fail, and each of these is written
     * into activitySettings.
     */
    private fun handleGetActivitySettings() {
        suspend {
            val activitySettings = getActivitySettingsUseCase.getActivitySettings()
            activitySettingsUiModelMapper.mapToActivitySettingsUiModel(activitySettings)
        }.execute { asyncUiModel ->
            copy(activitySettings = asyncUiModel)
        }
    }

    /**
     * Parsing uses the device's default locale, so "12,500" gives 12500 where the comma groups
     * digits. The value is truncated by toInt, so "3500.7" gives 3500. Text that does not start
     * with a number throws ParseException and returns null.
     */
    fun getGoalValue(goal: String): Int? {
        return try {
            val numberFormat = NumberFormat.getInstance()
            numberFormat.parse(goal).toInt()
        } catch (e: ParseException) {
            Timber.e("Unable to parse entered Goal Target Value")
            null
        }
    }

    /**
     * The reducer runs for every Async state, but asyncUiModel() is null while loading or on
     * failure. So activityGoalSettings is overwritten only on success, while activitySettings and
     * setWeeklyGoal are cleared each time.
     */
    private fun handleGetAdditionalSettings() {
        suspend {
            val settings = getAdditionalSettingsUseCase.customizedAdditionalSettings()
            activitySettingsUiModelMapper.mapToActivitySettingsUiModel(settings)
        }.execute { asyncUiModel ->
            asyncUiModel()?.activityGoalSettings?.let { this@ActivitySettingsViewModel.activityGoalSettings = it }
            copy(activitySettings = Uninitialized,
                additionalSettings = asyncUiModel,
                setWeeklyGoal = Uninitialized)
        }
    }

    /**
     * An invalid or unparsable value only raises invalidGoalValueEntered and starts no background
     * work.
     */
    private fun setActivityGoalSettings(goalValue: String) {
        val goal = getGoalValue(goalValue)

        if (!isValidGoalValue(goal)) {
            setState { copy(invalidGoalValueEntered = true) }
        } else {
            suspend save@{
                // Validation already rejected null, so this guard only satisfies the compiler and
                // would produce a Success holding null.
                goal ?: return@save null
                processGoalChange(goalType, goal)

                // activityGoalSettings must already hold the new goal here, which is why
                // processGoalChange runs first.
                val setActivityGoalSettingFP = setFpActivityGoalSettings.setFpActivityGoalSettings(activityGoalSettings)
                val activityGoalSetting = activityGoalSettingUiModelMapper.mapToActivityGoalSettingUiModel(
                    setActivityGoalSettingFP.activityGoalSettings
                )
                // Reached only if the set call and mapping did not throw. On a failure, execute
                // records Fail and the user record keeps its old goal.
                updateUserActivityGoalSettings()
                activityGoalSetting
            }.execute { loadActivityGoalSettingsAsync ->
                copy(activityGoalSettingsUpdated =
                loadActivityGoalSettingsAsync, loadingActivityGoalSettings = Uninitialized,
                    invalidGoalValueEntered = false)
            }
        }
    }

    private fun handleShowScreen(screen: Screen) {
        setState { copy(showScreen = screen) }
    }

    /**
     * Only the goal type changes; all four goal numbers carry over, so switching from steps to
     * minutes and back keeps both entered goals.
     */
    private fun setGoalType(goalType: GoalType) {
        activityGoalSettings = ActivityGoalSettings(
            goalType = goalType,
            suggestedMinutesGoal = activityGoalSettings.suggestedMinutesGoal,
            suggestedStepsGoal = activityGoalSettings.suggestedStepsGoal,
            minutesGoal = activityGoalSettings.minutesGoal,
            stepsGoal = activityGoalSettings.stepsGoal
        )
        setState { copy(showScreen = null, updateGoalType = goalType) }
    }

    private fun loadGoalSettings(resources: Resources) {
        suspend {
            // "%,d" groups digits using the default locale, for example 12500 becomes "12,500".
            val goalValue = "%,d".format(activityGoalSettings.currentGoalValue())
            val assessmentSuggestion = getAssessmentSuggestion(resources)
            activityGoalSettingUiModelMapper.mapToLoadActivityGoalUiModel(goalType, goalValue, assessmentSuggestion)
        }.execute { async ->
            copy(setWeeklyGoal = Uninitialized,
                showScreen = null,
                activityGoalSettingsUpdated = Uninitialized,
                loadingActivityGoalSettings = async,
                invalidGoalValueEntered = false,
                updateGoalType = this@ActivitySettingsViewModel.goalType)
        }
    }

    /**
     * Sets GoalType and goal value on ActivityGoalSettings.
     */
    private fun processGoalChange(goalType: GoalType, goalValue: Int) {
        // Only the goal for the given type is overwritten; the other type's goal is kept. For
        // example, saving 40 minutes leaves stepsGoal unchanged.
        activityGoalSettings = when (goalType) {
            GoalType.MINUTES -> activityGoalSettings.copy(goalType = goalType, minutesGoal = goalValue)
            GoalType.STEPS -> activityGoalSettings.copy(goalType = goalType, stepsGoal = goalValue)
            else -> activityGoalSettings.copy(goalType = goalType, stepsGoal = goalValue)
        }
    }

    private fun getAssessmentSuggestion(resources: Resources): String? {
        // When both suggestions exist, the current goal type picks one; otherwise whichever exists
        // is used regardless of type. The result is null only when neither is set.
        val suggestionPair = if (activityGoalSettings.suggestedStepsGoal != null
            && activityGoalSettings.suggestedMinutesGoal != null) {
            if (activityGoalSettings.goalType == GoalType.STEPS) {
                Pair(R.string.activity_settings_goal_steps_recommendation,
                    activityGoalSettings.suggestedStepsGoal!!)
            } else {
                Pair(R.string.activity_settings_goal_minutes_recommendation,
                    activityGoalSettings.suggestedMinutesGoal!!)
            }
        } else if (activityGoalSettings.suggestedStepsGoal != null) {
            Pair(R.string.activity_settings_goal_steps_recommendation,
                activityGoalSettings.suggestedStepsGoal!!)
        } else if (activityGoalSettings.suggestedMinutesGoal != null) {
            Pair(R.string.activity_settings_goal_minutes_recommendation,
                activityGoalSettings.suggestedMinutesGoal!!)
        } else {
            null
        }

        // A suggestion of zero or less yields an empty string rather than null. For example,
        // suggestedStepsGoal 8000 on a steps goal fills the steps recommendation with "8,000".
        return suggestionPair?.let { (stringResId, number) ->
            if (number > 0) {
                resources.getString(stringResId, "%,d".format(number))
            } else {
                ""
            }
        }
    }

    private fun updateUserActivityGoalSettings() {
        // Only the type and the two goals are copied onto the user; the suggested goals are not
        // passed.
        val activityGoalSettings = ActivityGoalSettings(
                goalType = activityGoalSettings.goalType,
                minutesGoal = activityGoalSettings.minutesGoal,
                stepsGoal = activityGoalSettings.stepsGoal
        )
        // getUserBlocking and runBlocking hold the thread running the save block until the user is
        // read and written. When there is no user, nothing is stored.
        val user = userManager.getUserBlocking()?.copy(activityGoalSettings = activityGoalSettings)
        if (user != null) {
            runBlocking { userManager.updateUser(user) }
        }
    }

    /**
     * Steps goals need at least 3000 and minutes goals at least 35, so 2999 steps fails and 35
     * minutes passes. Any other goal type accepts every non-null value.
     */
    fun isValidGoalValue(goalValue: Int?): Boolean {
        val minValue = when (goalType) {
            GoalType.STEPS -> 3000
            GoalType.MINUTES -> 35
            else -> Int.MIN_VALUE
        }

        return goalValue != null && goalValue >= minValue
    }

    companion object : MavericksViewModelFactory<ActivitySettingsViewModel, State> {
        /**
         * Builds the view model from the activity settings subcomponent of the hosting activity.
         */
        override fun create(viewModelContext: ViewModelContext, state: State): ActivitySettingsViewModel {
            // Every dependency comes from the component that ActivitySingleton holds for the
            // hosting activity, so the view model shares that activity's instances.
            val activitySettingsSubcomponent: ActivitySettingsSubcomponent =
                ActivitySingleton.getComponent(viewModelContext.activity).activitySettingsComponent()
            return ActivitySettingsViewModel(activitySettingsSubcomponent.getActivitySettingsUseCase,
                activitySettingsSubcomponent.getAdditionalSettingsUseCase,
                activitySettingsSubcomponent.setFpActivityGoalSettingsUseCase,
                activitySettingsSubcomponent.activitySettingsUiModelMapper,
                activitySettingsSubcomponent.activityGoalSettingUiModelMapper,
                activitySettingsSubcomponent.userManager)
        }
    }
}
