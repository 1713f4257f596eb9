/*
 * Returns the myDaySummaryUiModel field held in a MyDayMoleFoodViewModel State.
 */
package com.belvarex.myday.ui

import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel

internal object MyDayFoodUiModelSelector {
    fun get(myDayMoleFoodState: MyDayMoleFoodViewModel.State) = myDayMoleFoodState.myDaySummaryUiModel
}
