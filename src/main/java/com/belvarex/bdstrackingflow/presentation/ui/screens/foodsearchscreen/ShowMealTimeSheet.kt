/*
 * Suspends while the meal time bottom sheet is shown, so it must be called from a coroutine.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.material3.SheetState

internal class ShowMealTimeSheet(private val mealTimeBottomSheetState: SheetState) {
    suspend operator fun invoke() {
        mealTimeBottomSheetState.show()
    }
}
