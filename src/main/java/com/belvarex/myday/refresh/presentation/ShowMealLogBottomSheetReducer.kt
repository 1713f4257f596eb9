/*
 * Applies a ShowMealLogBottomSheet action, setting sheet visibility and the selected tracked item
 * in one copy. Any other Action type makes the cast throw ClassCastException.
 */
package com.belvarex.myday.refresh.presentation

import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel.Action
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel.State

internal class ShowMealLogBottomSheetReducer(private val action: Action) : Reducer {
    override fun invoke(state: State): State {
        return state.copy(
            showMealLogBottomSheet = (action as Action.ShowMealLogBottomSheet).show,
            selectedTrackedItem = action.trackedItem
        )
    }
}
