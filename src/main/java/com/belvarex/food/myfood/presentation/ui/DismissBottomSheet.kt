/*
 * Builds a close handler that marks the sheet as dismissed through the given setter, then hides it
 * through FoodContent.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.e2etrackingflow.details.common.ui.FoodContent

internal fun onBottomSheetDismissed(
    foodContent: FoodContent,
    setIsBottomSheetDismissed: (Boolean) -> Unit
): () -> Unit = {
    setIsBottomSheetDismissed(true)
    foodContent.hideSheet()
}
