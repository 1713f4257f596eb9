/*
 * Drives the menopause tab screen through Mavericks state. handleAction starts one of two use-case
 * calls, and execute passes each Async result to a reducer that copies it into MenopauseTabState.
 * The tab load sets all content sections together and toggles isError, while the workshop load
 * changes only workshops.
 */
package com.belvarex.explore.ui.tabs.menopausetab

import android.util.Log
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.explore.domain.tabs.menopause.MenopauseTabUseCase
import com.belvarex.explore.ui.di.ExploreSingleton
import com.belvarex.mavericks.BaseViewModel
import timber.log.Timber

class MenopauseTabViewModel(private val menopauseTabUseCase: MenopauseTabUseCase) :
    BaseViewModel<MenopauseTabAction, MenopauseTabState>(MenopauseTabState()) {

    /**
     * The use case comes from the ExploreSingleton component for the hosting activity; the state
     * argument is unused, so each instance starts from a default MenopauseTabState.
     */
    companion object : MavericksViewModelFactory<MenopauseTabViewModel, MenopauseTabState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: MenopauseTabState
        ): MenopauseTabViewModel {
            val menopauseTabUseCase =
                ExploreSingleton.getComponent(viewModelContext.activity).menopauseTabUseCase()
            return MenopauseTabViewModel(menopauseTabUseCase)
        }
    }

    override fun handleAction(action: MenopauseTabAction) {
        when (action) {
            is MenopauseTabAction.Load -> handleLoadMenopauseTab()
            is MenopauseTabAction.LoadWorkshops -> handleLoadMenopauseWorkshops()
        }
    }

    private fun handleLoadMenopauseTab() {
        suspend {
            menopauseTabUseCase.fetchMenopauseTabData()
        }.execute {
            // Success replaces every section, with null when the fetched data is null; Loading and
            // other results return this, so earlier sections stay visible during a reload.
            when (it) {
                is Success -> copy(
                    healthAndNutrition = it.invoke()?.healthAndNutrition,
                    featuredVideoCarousel = it.invoke()?.heroCardCarousel,
                    workshopsSection = it.invoke()?.workshopsSection,
                    scienceOfMenopause = it.invoke()?.scienceOfMenopause,
                    symptomManagement = it.invoke()?.symptomManagement,
                    rDUpsell = it.invoke()?.rDUpsell,
                    clinicUpsell = it.invoke()?.clinicUpsell,
                    menopauseConnectGroup = it.invoke()?.menopauseConnectGroup,
                    isError = false
                )
                is Fail -> copy(isError = true)
                else -> this
            }
        }
    }

    /**
     * While loading, the current workshops are kept unless the Loading result carries a value of
     * its own.
     */
    private fun handleLoadMenopauseWorkshops() {
        suspend { menopauseTabUseCase.loadMenopauseWorkshops() }.execute {
            // A failed workshop load only clears workshops and never sets isError, so it
            // cannot put the whole tab into its error state.
            when (it) {
                is Success -> copy(workshops = it())
                is Loading -> copy(workshops = it() ?: workshops)
                is Fail -> {
                    // The error is logged only when the tagged tree reports ERROR as loggable;
                    // workshops are cleared either way.
                    val tree = Timber.tagged("ExploreViewModel")
                    if (tree.isLoggable(Log.ERROR, null)) {
                        tree.rawLog(Log.ERROR, null, it.error, "Error loading menopause workshops")
                    }
                    copy(workshops = null)
                }
                else -> this
            }
        }
    }
}
