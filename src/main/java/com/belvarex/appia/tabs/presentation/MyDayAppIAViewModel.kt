/*
 * Keeps a Mavericks state for a tabbed screen: whether the member has a blood-sugar connection
 * whose provider is ProviderId.ABBOTT, and a selected tab index. The factory seeds hasAbbott from
 * a stored preference, so the flag is known before any network call. Dispatching
 * CheckAbbottConnection then refreshes it from HealthTrackingService's list of the member's
 * connections. Nothing in this class changes selectedTab.
 */
package com.belvarex.appia.tabs.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.connected_devices.data.models.ProviderId
import com.belvarex.connected_devices.data.models.ProviderScope
import com.belvarex.connected_devices.data.services.HealthTrackingService
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.mavericks.BaseViewModel

class MyDayAppIAViewModel(
    private val healthTrackingService: HealthTrackingService,
    initialState: State = State()
) : BaseViewModel<MyDayAppIAViewModel.Action, MyDayAppIAViewModel.State>(initialState) {

    companion object : MavericksViewModelFactory<MyDayAppIAViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): MyDayAppIAViewModel {
            val baseApplication = viewModelContext.activity.getBaseApplication()
            val userPreferencesManager = viewModelContext.activity.getAppComponent().userPreferencesManager()
            // The state Mavericks passes in is not used; a new State is built, so selectedTab is
            // 0, and hasAbbott is false if the key was never stored.
            return MyDayAppIAViewModel(
                HealthTrackingService(baseApplication),
                State(userPreferencesManager.getBoolean("KEY_HTS_HAS_ABBOTT_CONNECTION", false)))
        }
    }

    data class State(
        val hasAbbott: Boolean = false,
        val selectedTab: Int = 0
    ): MavericksState

    sealed class Action {
        object CheckAbbottConnection : Action()
    }

    override fun handleAction(action: Action) {
        when(action) {
            Action.CheckAbbottConnection -> checkAbbotConnection()
        }
    }

    /**
     * any() is false on an empty list. Success sets hasAbbott to that result, while Fail keeps the
     * current state, so the preference-seeded value stays. Loading states change nothing.
     */
    private fun checkAbbotConnection() {
        suspend {
            healthTrackingService.listMemberConnections(
                ProviderScope.BLOOD_SUGAR.value
            ).any { it.providerId == ProviderId.ABBOTT.providerName }
        }.execute { result ->
            when (result) {
                is Success -> copy(hasAbbott = result.invoke())
                is Fail -> copy()
                else -> this
            }
        }
    }
}
