/*
 * Sets the summary and its UI model together, only when async() yields a pair. A null value, as
 * with an uninitialized result, returns the state unchanged instead of clearing either field.
 */
package com.belvarex.myday.refresh.presentation

import com.airbnb.mvrx.Async
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel.State
import com.belvarex.myday.refresh.uimodel.MyDayFoodUIModel
import com.belvarex.myday.summary.model.MyDaySummary

internal object LoadMyDaySummaryReducer : BaseAsyncReducer<Pair<MyDaySummary, MyDayFoodUIModel>>() {
    override fun State.stateReducer(async: Async<Pair<MyDaySummary, MyDayFoodUIModel>>): State =
        async()?.let { (summary, foodUIModel) ->
            copy(myDaySummary = summary, myDaySummaryUiModel = foodUIModel)
        } ?: this
}
