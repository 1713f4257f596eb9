/*
 * Turns intro-screen actions into state: one loads the user's name through the use case and maps
 * the outcome into a name or an error flag, the other stores a seen flag in preferences and then
 * marks state. The companion factory supplies dependencies from the activity's app component.
 */
package com.belvarex.onboarding.compose.ui.presentation

import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.getAppComponent
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.onboarding.compose.domain.ProfileIntroUseCase
import com.belvarex.onboarding.compose.domain.ProfileIntroUseCaseImpl

class ProfileCreationIntroViewModel(
    private val profileIntroUseCase: ProfileIntroUseCase,
    private val userPrefsManager: UserPreferencesManager,
    initialState: IntroState = IntroState()
) : BaseViewModel<IntroAction, IntroState>(initialState) {

    override fun handleAction(action: IntroAction) {
        when (action) {
            is IntroAction.LoadName -> loadName(action.context)
            IntroAction.SetUserHasSeenIntroScreen -> handleSetUserHasSeenIntroScreen()
        }
    }

    private fun loadName(context: Context) {
        // execute reduces each async stage, but only Success and Fail change state, so Loading and
        // Uninitialized leave it unchanged.
        suspend { profileIntroUseCase.getUserName(context) }.execute {
            when (it) {
                is Success -> copy(name = it().toString())
                is Fail -> copy(error = true)
                else -> this
            }
        }
    }

    private fun handleSetUserHasSeenIntroScreen() {
        // The preference keeps the seen flag beyond this view model, while the state flag only
        // tells the current screen that confirmation happened.
        userPrefsManager.putBoolean("APP_HAS_SHOWN_WELCOME", true)
        setState { copy(confirmedUserHasSeenIntroScreen = true) }
    }

    companion object :
        MavericksViewModelFactory<ProfileCreationIntroViewModel, IntroState> {

        /**
         * Each call builds a new use case instance; preferences come through the hosting activity.
         */
        override fun create(
            viewModelContext: ViewModelContext,
            state: IntroState
        ): ProfileCreationIntroViewModel {
            return ProfileCreationIntroViewModel(
                ProfileIntroUseCaseImpl(),
                viewModelContext.activity.getAppComponent().userPreferencesManager(),
                state
            )
        }
    }
}
