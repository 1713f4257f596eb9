/*
 * Puts the edited item in place of the list entry with the same id, at the same position. It then
 * closes the food sheet by clearing the show flag and hiding the sheet.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

class ReplaceFoodItemAction(
  private val foodUiModels: SnapshotStateList<FoodItemUiModel>,
  private val foodContent: FoodContent,
  private val showBottomSheetState: MutableState<Boolean>
) : (FoodItemUiModel, Date, TimeOfDay) -> Unit {
  override fun invoke(foodItem: FoodItemUiModel, date: Date, day: TimeOfDay) {
    // first throws if no entry shares the item's id, so the item must already be in the list.
    val selectedItem = foodUiModels.first { it.id == foodItem.id }
    // For [A, B, C] with B replaced, B sits at index 1, removing it leaves [A, C], and inserting
    // at 1 gives [A, B', C].
    val replaceItemIndex = foodUiModels.indexOf(selectedItem)
    foodUiModels.remove(selectedItem)
    // The replacement keeps the selection state of the item it replaces
    foodUiModels.add(
      replaceItemIndex,
      foodItem.copy(isSelected = selectedItem.isSelected)
    )
    showBottomSheetState.value = false
    foodContent.hideSheet()
  }
}
