/*
 * Completes tracking of an item by dispatching four actions to the TrackingViewModel in a fixed
 * order: mark the constructor's foodItem as just tracked at the chosen meal time, reset the
 * scanned item, show the undo snackbar, and save state.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.MutableState

import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay

import java.util.Date

internal class TrackedItemAction(
  private val trackingViewModel: TrackingViewModel,
  private val foodItem: FoodItemUiModel,
  private val foodContent: FoodContent,
  private val onFinish: (Boolean, Date, TimeOfDay) -> Unit,
  private val editedRecipe: MutableState<Recipe?>,
) {
  operator fun invoke(item: FoodItemUiModel, date: Date, trackedMealTime: TimeOfDay) {
    trackingViewModel.dispatch(Action.JustTrackedItem(
      foodItem = foodItem,
      trackedMealTime
    ))
    trackingViewModel.dispatch(Action.ResetScannedItem)
    trackingViewModel.dispatch(Action.ShowUndoSnackbar())
    trackingViewModel.dispatch(Action.SaveState)
    // Unlike the other sheet actions, this passes the editedRecipe state holder itself plus true
    // instead of its current value, so a hideBottomSheet signature taking the holder and a flag is
    // used.
    hideBottomSheet(foodContent, onFinish, editedRecipe, true)
  }
}
