package com.belvarex.myday.ui

import androidx.compose.runtime.State
import com.belvarex.myday.refresh.uimodel.MyDayFoodUIModel
import com.belvarex.myday.summary.model.MyDaySummary

/**
 * Check for both myDayFoodUiModel and myDaySummary presence before passing to the fragment.
 */
internal fun MyDayMoleFoodFragment.handleSummaryWhenLoaded(
    myDayFoodUiModel: State<MyDayFoodUIModel?>,
    myDaySummary: State<MyDaySummary?>
) {
    // Returns silently until both states hold values, so the load runs only once both have
    // arrived.
    val myDayFoodUiModelValue = myDayFoodUiModel.value ?: return
    val myDaySummaryValue = myDaySummary.value ?: return

    handleMyDaySummaryLoad(myDayFoodUiModelValue, myDaySummaryValue)
}
