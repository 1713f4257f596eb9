/*
 * Immutable Mavericks state for the glucose tabs; by default MY_GLUCOSE is selected, both tab
 * models are empty and no refresh is in progress.
 */
package com.belvarex.diabetes.glucometrics.presentation.tabs

import com.airbnb.mvrx.MavericksState
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.MyGlucoseUIModel
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.TimeInRangeUIModel

data class State(
    val selectedTab: Tab = Tab.MY_GLUCOSE,
    val myGlucoseUIModel: MyGlucoseUIModel = MyGlucoseUIModel(),
    val timeInRangeUIModel: TimeInRangeUIModel = TimeInRangeUIModel(),
    val isRefreshing: Boolean = false
): MavericksState {
    /**
     * values() returns a new array, so sorting it in place by tabIndex orders the tabs without
     * changing the enum.
     */
    val tabs = Tab.values().apply {
        sortBy { tab -> tab.tabIndex }
    }
    fun isSelected(tab: Tab): Boolean {
        return tab == selectedTab
    }
}
