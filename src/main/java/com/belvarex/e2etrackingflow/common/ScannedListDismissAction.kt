/*
 * Handles dismissal of the scanned food list: it first notifies the owner through
 * onScannedFoodListBottomSheetDismissed, then closes the sheet through hideBottomSheet with the
 * recipe value read after that callback returns.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.MutableState

import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay

import java.util.Date

internal class ScannedListDismissAction(
  private val onScannedFoodListBottomSheetDismissed: () -> Unit,
  private val foodContent: FoodContent,
  private val onFinish: (Boolean, Date?, TimeOfDay?) -> Unit,
  private val editedRecipe: MutableState<Recipe?>,
) {
  operator fun invoke() {
    onScannedFoodListBottomSheetDismissed.invoke()
    hideBottomSheet(foodContent, onFinish, editedRecipe.value)
  }
}
