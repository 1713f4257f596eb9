/*
 * Loads the zero-point food list for the current user and exposes it as screen state. A Load
 * action calls execute, which reads the user from UserManager, maps its zpfMix through
 * ZpfListUseCase and waits on blockingGet for the model. Success replaces the state with the
 * model; failure replaces it with error set.
 */
package com.belvarex.onboarding.composeplanresults.ui.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.onboarding.composeplanresults.domain.ZpfListUseCase
import com.belvarex.zpf.presentation.ZpfListUiModel

class ZeroPointFoodsResultsViewModel(
    private val zpfListUseCase: ZpfListUseCase,
    private val userManager: UserManager,
    state: ZeroPointFoodsResultsViewModel.State = ZeroPointFoodsResultsViewModel.State()
) : BaseViewModel<ZeroPointFoodsResultsViewModel.Action, ZeroPointFoodsResultsViewModel.State>(state) {

    companion object : MavericksViewModelFactory<ZeroPointFoodsResultsViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): ZeroPointFoodsResultsViewModel {
            // The same UserManager is shared by the use case and the view model.
            val userManager = viewModelContext.activity.getAppComponent().userManager()
            return ZeroPointFoodsResultsViewModel(ZpfListUseCase(userManager), userManager)
        }
    }

    /**
     * Each result builds a fresh State, so error and zpfListUiModel are not both set by
     * loadZpfListData.
     */
    data class State(
        val error: Boolean = false,
        val zpfListUiModel: ZpfListUiModel? = null
    ) : MavericksState

    sealed class Action {
        object Load : Action()
    }

    /**
     * Load is the only action, and every Load starts a new fetch.
     */
    override fun handleAction(action: Action) = when (action) {
        Action.Load -> loadZpfListData()
    }

    private fun loadZpfListData() {
        execute({
            val currentUser = userManager.getUser()
            currentUser.map {
                // The mapped model becomes the Success value passed to the reducer below.
                zpfListUseCase.getZpfListUiModel(it.zpfMix)
            }.blockingGet()
        }) {
            // Loading and uninitialized results keep the current state.
            when (it) {
                is Success -> State(zpfListUiModel = it())
                is Fail -> State(error = true)
                else -> this
            }
        }
    }
}
