/*
 * Closes the food bottom sheet by setting the shared visibility state to false.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import androidx.compose.runtime.MutableState

internal class HideFoodBottomSheetAction(
    private val showFoodBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showFoodBottomSheet.value = false
    }
}
