/*
 * Turns the LoadTabs action into an asynchronous call to the tabs use case and stores the result
 * in ExploreState. The factory takes the use case from the component tied to the hosting activity.
 */
package com.belvarex.explore.ui.tabs

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.explore.domain.TabsUseCase
import com.belvarex.explore.ui.di.ExploreSingleton
import com.belvarex.mavericks.BaseViewModel
import timber.log.Timber
import timber.log.e

class ExploreViewModel(
    private val tabsUseCase: TabsUseCase
) : BaseViewModel<ExploreAction, ExploreState>(ExploreState()) {

    companion object : MavericksViewModelFactory<ExploreViewModel, ExploreState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: ExploreState
        ): ExploreViewModel {
            return ExploreViewModel(
                tabsUseCase = ExploreSingleton.getComponent(viewModelContext.activity).tabsUseCase()
            )
        }
    }

    override fun handleAction(action: ExploreAction) {
        when (action) {
            is ExploreAction.LoadTabs -> {
                handleLoadTabs()
            }
        }
    }

    private fun handleLoadTabs() {
        // execute calls the reducer for each Async step; Loading falls to else and keeps the
        // current state, so earlier data stays visible during a reload.
        suspend { tabsUseCase.loadExploreData() }.execute { async ->
            when (async) {
                is Success -> copy(
                    exploreData = async.invoke()
                )

                is Fail -> {
                    Timber.tagged("ExploreViewModel").e(async.error) { "Failed to parse tabs" }
                    // A failed load clears earlier data instead of keeping stale tabs.
                    copy(exploreData = null)
                }

                else -> this
            }
        }
    }

}
