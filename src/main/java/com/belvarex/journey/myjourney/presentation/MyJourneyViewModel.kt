/*
 * Builds the journey screen's tab list from feature flags and tracks the selected tab. Tabs start
 * empty, so SelectTabByName matches nothing until InitializeTabs has run.
 */
package com.belvarex.journey.myjourney.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.journey.features.JourneyFeature
import com.belvarex.mavericks.BaseViewModel

class MyJourneyViewModel : BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.SelectNewTab -> selectNewTab(action.index)
            is Action.SelectTabByName -> selectNewTab(action.tab)
            Action.InitializeTabs -> initializeTabs()
        }
    }

    private fun initializeTabs() {
        // The order here, not the enum order, sets each tab's index: with only achievements
        // enabled, tabs are [Trends, Achievements], so Achievements is index 1.
        val myJourneyTabs = mutableListOf<MyJourneyTab>().apply {
            add(MyJourneyTab.Trends)
            if (isEnabled(JourneyFeature.JOURNEY_TAB_V2_CHALLENGES)) add(MyJourneyTab.Challenges)
            if (isEnabled(JourneyFeature.JOURNEY_TAB_V2_ACHIEVEMENTS)) add(MyJourneyTab.Achievements)
        }
        setState {
            copy(tabs = myJourneyTabs)
        }
    }

    private fun selectNewTab(index: Int) = setState { copy(selectedIndex = index) }
    /**
     * The name must equal a MyJourneyTab constant exactly, or valueOf throws; a known tab that is
     * absent from the list leaves the selection unchanged.
     */
    private fun selectNewTab(selectedTab: String) = withState { state ->
        val indexOf = state.tabs.indexOf(MyJourneyTab.valueOf(selectedTab))
        if (indexOf > -1) {
            setState { copy(selectedIndex = indexOf) }
        }
    }

    companion object : MavericksViewModelFactory<MyJourneyViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State) = MyJourneyViewModel()
    }
}
