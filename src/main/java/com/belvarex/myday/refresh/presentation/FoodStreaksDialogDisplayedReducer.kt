/*
 * Writes the Async result of marking the food streaks dialog as displayed into foodStreaksUiModel.
 * A success replaces any earlier dialog model with FoodStreaksUiModel.None.
 */
package com.belvarex.myday.refresh.presentation

import com.airbnb.mvrx.Async
import com.belvarex.myday.foodstreaks.ui.model.FoodStreaksUiModel
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel.State

internal object FoodStreaksDialogDisplayedReducer : BaseAsyncReducer<FoodStreaksUiModel.None>() {

    override fun State.stateReducer(result: Async<FoodStreaksUiModel.None>): State = copy(
        foodStreaksUiModel = result
    )

}
