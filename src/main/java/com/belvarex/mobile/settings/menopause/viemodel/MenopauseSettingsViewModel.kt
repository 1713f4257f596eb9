/*
 * Runs a menopause settings screen. Each action becomes a repository call run through Mavericks
 * execute, and the result is reduced into State. Fetching first shows the flag held on the cached
 * user, then replaces it with the repository's answer. A successful update sets State and also
 * writes the flag back into the user held by UserManager.
 */
package com.belvarex.mobile.settings.menopause.viemodel

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.mobile.settings.di.MainSettingsComponent
import com.belvarex.mobile.settings.di.MainSettingsSingleton
import com.belvarex.mobile.settings.menopause.business.MenopauseSettingRepository
import kotlinx.coroutines.launch

internal class MenopauseSettingsViewModel(
    initialState: State,
    private val userManager: UserManager,
    private val menopauseSettingRepository: MenopauseSettingRepository
) : BaseViewModel<Action, State>(initialState) {

    /**
     * Ignores the state argument, so each new instance starts from the State() defaults.
     */
    companion object : MavericksViewModelFactory<MenopauseSettingsViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): MenopauseSettingsViewModel {
            val component: MainSettingsComponent =
                MainSettingsSingleton.getMainComponent(viewModelContext.activity)
            return MenopauseSettingsViewModel(
                State(),
                viewModelContext.activity.getAppComponent().userManager(),
                component.menopauseSettingRepository()
            )
        }
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.Update -> {
                updateMenopause(action.hasMenopause)
            }
            Action.FetchSetting -> {
                fetchMenopause()
            }
        }
    }

    private fun updateMenopause(hasMenopause: Boolean) {
        // The reducer below first sees Loading, which goes to the else branch and leaves state
        // unchanged, then sees Success or Fail.
        suspend {
            menopauseSettingRepository.updateMenopauseSetting(hasMenopause)
        }.execute { result ->
            when (result) {
                is Success -> {
                    // Keep the locally cached user in line with the saved setting
                    viewModelScope.launch {

                        // Each level of the user's nested fields is copied with only hasMenopause
                        // changed, and a level that is null stays null in the copy.
                        val additionalFields = userManager.getUserBlocking()?.additionalFields
                        val settings = additionalFields?.settings
                        val health = settings?.health

                        val newHealth = health?.copy(hasMenopause = hasMenopause)
                        val newSettings = settings?.copy(health = newHealth)
                        val newAdditionalFields = additionalFields?.copy(settings = newSettings)

                        userManager.updateUser(
                            userManager.getUserBlocking()!!.copy(additionalFields = newAdditionalFields)
                        )
                    }

                    // This runs without waiting for the cache write launched above, so State may
                    // change before the user is updated.
                    copy(hasMenopause = hasMenopause)
                }
                is Fail -> copy(errorMessage = result.error.message)
                else -> copy()
            }
        }
    }

    private fun fetchMenopause() {
        suspend {
            // Show the value already known on the user while the setting is being fetched
            val hasMenopause =
                userManager.getUserBlocking()?.additionalFields?.settings?.health?.hasMenopause
            // Falls back to false when the user or any nested field is missing, so a user with no
            // health settings shows false until the fetch returns.
            setState { copy(hasMenopause = hasMenopause ?: false) }
            // The fetched value becomes the block's result, so Success carries the stored Boolean,
            // which result() reads.
            menopauseSettingRepository.fetchMenopauseSetting(
                userManager.getUserBlocking()?.uuid.toString()
            )
        }.execute { result ->
            when (result) {
                is Success -> copy(hasMenopause = result())
                is Fail -> copy(errorMessage = result.error.message)
                else -> copy()
            }
        }
    }
}
