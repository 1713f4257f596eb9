/*
 * Turns a tab index into a FoodSearchTab through FoodSearchTab.fromIndex and stores it as the
 * selected tab.
 */
package com.belvarex.e2etrackingflow.presentation

import com.belvarex.e2etrackingflow.domain.FoodSearchTab

internal class TabChangedStateReducer(val selectedTabIndex: Int) :
    Function1<State, State> {
    override fun invoke(state: State) =
        state.copy(selectedTab = FoodSearchTab.fromIndex(selectedTabIndex))
}
