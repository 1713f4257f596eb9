/*
 * Holds the activity level and steps goal for the settings screen and routes each Action to a
 * load, save or seed step. Loading and saving run the repository call through execute, whose
 * reducer changes State only on Success. A failed or in-flight call therefore keeps the previous
 * values. SetInitialActivityLevel skips the network read when the caller already knows the level.
 */
package com.belvarex.activity.settingsbds.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.settingsbds.data.mapper.toUiModel
import com.belvarex.activity.settingsbds.data.model.ActivityLevels
import com.belvarex.activity.settingsbds.domain.network.ActivitySettingsRepositoryImpl
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.getAppComponent
import com.belvarex.mavericks.BaseViewModel

class ActivitySettingsViewModel(
    private val activitySettingsRepository: ActivitySettingsRepositoryImpl,
    private val userManager: UserManager,
) : BaseViewModel<Action, State>(state = State()) {


    override fun handleAction(action: Action) {
        when (action) {
            Action.LoadActivityLevel -> loadActivityLevel()
            is Action.UpdateActivityLevel -> updateActivityLevel(action.activityLevel)
            is Action.SetInitialActivityLevel -> setInitialActivityLevel(action.activityLevel)
        }
    }

    private fun loadActivityLevel() {
        val userId = userManager.getUserBlocking()?.uuid.toString()
        suspend { activitySettingsRepository.fetchActivitySettings(userId = userId) }.execute {
            if (it is Success) {
                // Missing settings or activity blocks fall through the safe calls. For example, a
                // response with no activity block yields activityLevel null and stepsGoal 0.
                val level = it()?.settings?.activity?.activityLevel
                val activityLevel = level?.toUiModel()
                val stepsGoal = it()?.settings?.activity?.stepsGoal?:0
                this.copy(
                    activityLevel = activityLevel,
                    stepsGoal = stepsGoal,
                )
            } else {
                this
            }
        }
    }

    private fun updateActivityLevel(activityLevel: ActivityLevels) {
        // The server receives the level's id. State takes the chosen level only after the save
        // succeeds, so the screen never shows an unsaved choice.
        suspend { activitySettingsRepository.updateActivitySettings(activityLevel.id) }.execute {
            if (it is Success) {
                this.copy(activityLevel = activityLevel)
            } else {
                this
            }
        }
    }

    private fun setInitialActivityLevel(activityLevel: ActivityLevels?) {
        if (activityLevel != null) {
            setState { copy(activityLevel = activityLevel) }
        } else {
            loadActivityLevel()
        }
    }


    /**
     * The repository comes from the activity component and the user manager from the app
     * component, both resolved from the hosting activity.
     */
    companion object : MavericksViewModelFactory<ActivitySettingsViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): ActivitySettingsViewModel {

            val singleTon =
                ActivitySingleton.getComponent(viewModelContext.activity).activitySettingsRepositoryImpl()
            val appComponent = getAppComponent(viewModelContext.activity)
            val userManager = appComponent.userManager()
            return ActivitySettingsViewModel(
                activitySettingsRepository = singleTon,
                userManager = userManager,
            )
        }
    }

}
