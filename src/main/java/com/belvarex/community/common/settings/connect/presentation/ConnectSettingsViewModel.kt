/*
 * Runs the connect settings privacy toggle: handleAction routes UpdateUser into a background job,
 * and Mavericks' execute writes its Loading, Success or Fail state into State.userUpdated. The job
 * skips remote work when the stored privacy option already matches the request. Otherwise it sends
 * a copy of the current community user with the new flag and stores the privacy that the returned
 * user reports.
 */
package com.belvarex.community.common.settings.connect.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.userprofile.domain.IdentityUseCase
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.preference.settings.PrivacyOption
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.mavericks.BaseViewModel

class ConnectSettingsViewModel(
    private val identityUseCase: IdentityUseCase,
    private val communityUserManager: CommunityUserManager,
    private val connectSettingsPreferences: ConnectSettingsPreferences,
) : BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.UpdateUser -> handleUpdateUser(action)
        }
    }

    private fun handleUpdateUser(action: Action.UpdateUser) {
        suspend update@{
            val privacyOption = connectSettingsPreferences.privacyOption
            // Compares (stored == PRIVATE) with the request, since == and != share precedence and
            // group left: stored PRIVATE with isPrivate true gives true != true, which is false.
            val isPrivateChanged = privacyOption == PrivacyOption.PRIVATE != action.isPrivate
            if (!isPrivateChanged) {
                // A request matching the stored option ends as Success(false) without touching the
                // user.
                return@update false
            }

            val communityUser = communityUserManager.getCommunityUser()
            if (communityUser != null) {
                val updatedUser = identityUseCase.updateConnectUser(
                    communityUser.copy(isPrivate = action.isPrivate)
                )
                // A null or non-private returned user is saved as PUBLIC.
                connectSettingsPreferences.privacyOption =
                    if (updatedUser?.isPrivate == true) PrivacyOption.PRIVATE else PrivacyOption.PUBLIC
            }
            // True is returned even when no community user was found and nothing was sent.
            return@update true
        }.execute {
            copy(userUpdated = it)
        }
    }

    companion object :
        MavericksViewModelFactory<ConnectSettingsViewModel, State> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): ConnectSettingsViewModel {
            val component = CommunitySingleton.getComponent(viewModelContext.activity)
            val settingsComponent = component.connectComponent().settingsComponent()

            return ConnectSettingsViewModel(
                settingsComponent.identityUseCase,
                settingsComponent.communityUserManager,
                settingsComponent.connectSettingsPreferences
            )
        }
    }
}
