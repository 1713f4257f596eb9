/*
 * Function object that returns the selected tracked item from the view model state, which may be
 * null.
 */
package com.belvarex.myday.ui

import com.belvarex.food.common.model.TrackedItem
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel

internal object SelectedTrackedItemAccessor : (MyDayMoleFoodViewModel.State) -> TrackedItem? {
    override fun invoke(state: MyDayMoleFoodViewModel.State): TrackedItem? = state.selectedTrackedItem
}
