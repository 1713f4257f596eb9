/*
 * Callback that marks the food bottom sheet as dismissed, then asks foodContent to hide it.
 */
package com.belvarex.food.myfood.presentation.ui

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent

internal class HideFoodSheet(
    private val foodContent: FoodContent,
    private val isBottomSheetDismissed: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isBottomSheetDismissed.value = true
        foodContent.hideSheet()
    }
}
