/*
 * Returns the myDaySummary field held in a MyDayMoleFoodViewModel State.
 */
package com.belvarex.myday.ui

import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel

internal object MyDaySummarySelector {
    fun get(myDayMoleFoodState: MyDayMoleFoodViewModel.State) = myDayMoleFoodState.myDaySummary
}
