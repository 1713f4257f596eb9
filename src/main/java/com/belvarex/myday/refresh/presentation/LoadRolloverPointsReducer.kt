/*
 * Stores the rollover points result in rolloverPointsUiModel as the raw Async. Loading and failure
 * states therefore replace whatever was shown before.
 */
package com.belvarex.myday.refresh.presentation

import com.airbnb.mvrx.Async
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel.State
import com.belvarex.myday.refresh.uimodel.RolloverPointsUiModel

internal object LoadRolloverPointsReducer : BaseAsyncReducer<RolloverPointsUiModel>() {
    override fun State.stateReducer(result: Async<RolloverPointsUiModel>): State = copy(
        rolloverPointsUiModel = result
    )
}
