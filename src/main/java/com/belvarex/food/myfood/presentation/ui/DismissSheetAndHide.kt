/*
 * Builds a no-argument callback that passes true to the given setter, then hides the sheet.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.e2etrackingflow.details.common.ui.FoodContent

internal fun onItemSelected(
    foodContent: FoodContent,
    dismissBottomSheet: (Boolean) -> Unit
): () -> Unit = {
    dismissBottomSheet(true)
    foodContent.hideSheet()
}
