/*
 * Stores the food streaks dialog check result in foodStreaksUiModel as the raw Async. This holds
 * whatever state the result arrives in, including loading or failure.
 */
package com.belvarex.myday.refresh.presentation

import com.airbnb.mvrx.Async
import com.belvarex.myday.foodstreaks.ui.model.FoodStreaksUiModel
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel.State

internal object FoodStreaksDialogCheckReducer : BaseAsyncReducer<FoodStreaksUiModel>() {

    override fun State.stateReducer(result: Async<FoodStreaksUiModel>): State = copy(
        foodStreaksUiModel = result
    )

}
