/*
 * Collects the currently selected screen id and asks the view model to check food tracking streaks
 * each time that id equals the fragment's tab id.
 */
package com.belvarex.myday.ui

import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class MyDayMoleFoodFragmentTabCollector(
    private val fragment: MyDayMoleFoodFragment
) : FlowCollector<ScreenId?> {

    override suspend fun emit(value: ScreenId?) {
        fragment.apply {
            if (value == tabId) {
                myDayMoleFoodViewModel.dispatch(MyDayMoleFoodViewModel.Action.CheckFoodTrackingStreaks)
            }
        }
    }
}
