/*
 * Closes the bottom sheet through the shared hideBottomSheet helper with the recipe currently
 * being edited, then sets isBottomSheetDismissed, so observers see the sheet as dismissed only
 * after hideBottomSheet has returned.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.MutableState

import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay

import java.util.Date

internal class DismissBottomSheetAction(
  private val foodContent: FoodContent,
  private val onFinish: (Boolean, Date?, TimeOfDay?) -> Unit,
  private val editedRecipe: MutableState<Recipe?>,
  private val isBottomSheetDismissed: MutableState<Boolean>
) {
  operator fun invoke() {
    hideBottomSheet(foodContent, onFinish, editedRecipe.value)
    isBottomSheetDismissed.value = true
  }
}
