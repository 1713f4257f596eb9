/*
 * Closes the food sheet by clearing the shared show-sheet flag first, then asking the food content
 * to hide its sheet.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent

class HideFoodSheetAction(
  private val foodContent: FoodContent,
  private val showBottomSheetState: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    showBottomSheetState.value = false
    foodContent.hideSheet()
  }
}
