/*
 * Loads the activity tab's data and turns the result into ActivityTabState. The Mavericks factory
 * builds the view model with a use case from the Explore component. Actions from the base class
 * reach handleAction, and only Load starts a fetch. The fetch runs as a suspend block through
 * execute, which reduces each async result into a state copy.
 */
package com.belvarex.explore.ui.tabs.activity

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.explore.domain.tabs.activity.ActivityTabUseCase
import com.belvarex.explore.ui.di.ExploreSingleton
import com.belvarex.mavericks.BaseViewModel
import timber.log.Timber
import timber.log.error

class ActivityTabViewModel(
    private val tabUseCase: ActivityTabUseCase
) : BaseViewModel<ActivityTabAction, ActivityTabState>(ActivityTabState()) {

    companion object : MavericksViewModelFactory<ActivityTabViewModel, ActivityTabState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: ActivityTabState
        ): ActivityTabViewModel {
            // The component is looked up from the hosting activity, so the use case is scoped to
            // it rather than to the fragment.
            val component = ExploreSingleton.getComponent(viewModelContext.activity)
            return ActivityTabViewModel(tabUseCase = component.activityTabUseCase())
        }
    }

    override fun handleAction(action: ActivityTabAction) {
        // Any action other than Load is ignored.
        if (action is ActivityTabAction.Load) {
            handleLoadTab()
        }
    }

    private fun handleLoadTab() {
        // On Success, a null payload sets the carousel to null. On Fail, the old carousel is kept
        // and isError is set. Loading and other states return the state unchanged.
        suspend { tabUseCase.fetchTabData() }.execute {
            when (it) {
                is Success -> copy(featuredVideoCarousel = it()?.heroCardCarousel, isError = false)
                is Fail -> {
                    Timber.tagged("ExploreViewModel").error(it.error) { "Failed to load activity tab" }
                    copy(isError = true)
                }
                else -> this
            }
        }
    }
}
