/*
 * Function object that returns the rollover points async value held in the view model state.
 */
package com.belvarex.myday.ui

import com.airbnb.mvrx.Async
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel

internal object RolloverPointsUiModelAccessor : (MyDayMoleFoodViewModel.State) -> Async<*> {
    override fun invoke(state: MyDayMoleFoodViewModel.State): Async<*> = state.rolloverPointsUiModel
}
