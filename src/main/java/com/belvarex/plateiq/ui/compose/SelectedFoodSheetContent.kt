/*
 * Renders the food-details sheet for one selected item in the plate flow. Tracking replaces that
 * item in the shared list, and closing hides the sheet. Both actions write the same show-sheet
 * state and food content, so the list and the sheet stay in step.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.BDSFoodDetailsBottomSheetContent
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

class SelectedFoodSheetContent(
  private val selectedItem: FoodItemUiModel,
  private val selectedTimeOfDay: TimeOfDay,
  private val foodContent: FoodContent,
  private val foodUiModels: SnapshotStateList<FoodItemUiModel>,
  private val showBottomSheetState: MutableState<Boolean>
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // A fresh Date is taken on every composition, so the selected date passed to the sheet is the
    // moment of the latest recomposition.
    val currentDate: Date = Date()
    val model: FoodItemUiModel = selectedItem
    val timeOfDay: TimeOfDay? = selectedTimeOfDay
    // Keyed only on foodContent, so both actions are built once and reused across recompositions
    // until foodContent changes.
    val foodAction = remember(foodContent) {
      ReplaceFoodItemAction(foodUiModels, foodContent, showBottomSheetState)
    }
    val dismissAction = remember(foodContent) {
      HideFoodSheetAction(foodContent, showBottomSheetState)
    }

    BDSFoodDetailsBottomSheetContent(
      isPlateIQFlow = true,
      foodItem = model,
      selectedTimeOfDay = selectedTimeOfDay,
      selectedDate = currentDate,
      onTrackClicked = foodAction,
      onCloseSheet = dismissAction
    )
  }
}
