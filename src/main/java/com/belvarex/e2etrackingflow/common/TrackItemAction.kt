/*
 * Tracks a food item from the bottom sheet: it dispatches Action.Track to the TrackingViewModel
 * with the foodItem and PlateIQ flag fixed at construction, hides the sheet directly through
 * foodContent, and then reports success to onFinish with the chosen date and meal time.
 */
package com.belvarex.e2etrackingflow.common

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay

import java.util.Date

internal class TrackItemAction(
  private val trackingViewModel: TrackingViewModel,
  private val foodItem: FoodItemUiModel,
  private val isPlateIQFlow: Boolean,
  private val foodContent: FoodContent,
  private val onFinish: (Boolean, Date, TimeOfDay) -> Unit
) {
  operator fun invoke(item: FoodItemUiModel, date: Date, trackedMealTime: TimeOfDay) {
    trackingViewModel.dispatch(
      Action.Track(
        foodItem = foodItem,
        isPlateIQFlow = isPlateIQFlow
      )
    )
    foodContent.hideSheet()
    onFinish(true, date, trackedMealTime)
  }
}
