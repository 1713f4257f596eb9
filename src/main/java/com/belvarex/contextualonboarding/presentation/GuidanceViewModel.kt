/*
 * Keeps the set of guidances for the onboarding banners in Mavericks state. Actions, such as the
 * Load that onResume dispatches, are routed by handleAction to a suspend repository call run
 * through execute. The companion factory builds the repository from the activity's component.
 */
package com.belvarex.contextualonboarding.presentation

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.plugins_onboarding.data.GuidanceQueueRepository
import com.belvarex.plugins_onboarding.di.PluginsOnboardingComponent
import com.belvarex.tutorial.model.Guidance

class GuidanceViewModel(
    private val guidanceQueueRepository: GuidanceQueueRepository,
    initialState: State = State()
) : BaseViewModel<GuidanceViewModel.Action, GuidanceViewModel.State>(initialState) {

    override fun handleAction(action: Action) {
        when (action) {
            Action.Load -> handleLoad()
            is Action.GuidanceComplete -> handleGuidanceComplete(action.guidance)
        }
    }

    // Only a successful result replaces the guidances; other async states leave the state as is.
    private fun handleLoad() = suspend {
        guidanceQueueRepository.getGuidances()
    }.execute { if (it is Success) copy(guidances = it()) else this }

    /**
     * The set the repository returns becomes the whole new state, so nothing is removed locally; a
     * failed completion keeps the current guidances.
     */
    private fun handleGuidanceComplete(guidance: Guidance) = suspend {
        guidanceQueueRepository.completeGuidance(guidance)
    }.execute { if (it is Success) copy(guidances = it()) else this }

    /** The banners ask for the member's guidances each time their screen resumes. */
    fun onResume() = dispatch(Action.Load)

    sealed class Action {
        data object Load : Action()
        data class GuidanceComplete(val guidance: Guidance) : Action()
    }

    /**
     * The guidances are empty until the first successful load, and equal guidances collapse into
     * one entry.
     */
    data class State(val guidances: Set<Guidance> = emptySet()) : MavericksState

    companion object : MavericksViewModelFactory<GuidanceViewModel, State> {
        /**
         * The passed state is ignored, so each new instance starts from the default empty State.
         */
        override fun create(viewModelContext: ViewModelContext, state: State): GuidanceViewModel {
            val component = PluginsOnboardingComponent(viewModelContext.activity)
            return GuidanceViewModel(component.guidanceQueueRepository)
        }
    }
}
