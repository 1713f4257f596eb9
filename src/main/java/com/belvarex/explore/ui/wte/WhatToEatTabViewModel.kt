/*
 * Turns each tab action into a use-case call and folds the async result into the tab state. Each
 * handler wraps a suspend call in execute, and its reducer maps the result: tab data fills the
 * carousel and workshop section, a workshop load fills the list, and failures are logged.
 */
package com.belvarex.explore.ui.wte

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.explore.domain.tabs.wte.WhatToEatTabUseCase
import com.belvarex.explore.ui.di.ExploreSingleton
import com.belvarex.mavericks.BaseViewModel
import timber.log.Timber
import timber.log.error

class WhatToEatTabViewModel(private val whatToEatTabUseCase: WhatToEatTabUseCase) :
    BaseViewModel<WhatToEatTabAction, WhatToEatTabState>(WhatToEatTabState()) {

    companion object : MavericksViewModelFactory<WhatToEatTabViewModel, WhatToEatTabState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: WhatToEatTabState
        ): WhatToEatTabViewModel {
            // The state argument is ignored; the use case comes from the component looked up
            // through the hosting activity.
            return WhatToEatTabViewModel(
                ExploreSingleton.getComponent(viewModelContext.activity)
                    .whatToEatTabUseCase()
            )
        }
    }

    override fun handleAction(action: WhatToEatTabAction) {
        // The when covers the sealed actions exhaustively, so a new action must be added here.
        when (action) {
            is WhatToEatTabAction.Load -> handleLoadTab()
            WhatToEatTabAction.LoadWorkshops -> handleLoadWorkshops()
        }
    }

    private fun handleLoadTab() {
        suspend {
            whatToEatTabUseCase.fetchTabData()
        }.execute {
            // Loading and other non-terminal results leave the state unchanged. The result may be
            // null, in which case both fields become null.
            when (it) {
                is Success -> copy(
                    featuredVideoCarousel = it()?.heroCardCarousel,
                    workshopsSection = it()?.workshopsSection
                )
                is Fail -> {
                    Timber.tagged("ExploreViewModel").error(it.error) { "Failed to load WhatToEatTab" }
                    // Only the error flag is set, so any carousel or section loaded earlier stays.
                    copy(isError = true)
                }
                else -> this
            }
        }
    }

    private fun handleLoadWorkshops() {
        suspend {
            whatToEatTabUseCase.loadWorkshops()
        }.execute {
            // While loading, a value carried by Loading replaces the list; otherwise the current
            // list stays. A failure clears the list to null and leaves isError unset.
            when (it) {
                is Success -> copy(workshops = it())
                is Loading -> copy(workshops = it() ?: workshops)
                is Fail -> {
                    Timber.tagged("ExploreViewModel").error(it.error) { "Error loading menopause workshops" }
                    copy(workshops = null)
                }
                else -> this
            }
        }
    }
}
