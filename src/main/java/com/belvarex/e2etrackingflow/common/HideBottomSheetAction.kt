/*
 * Closes the bottom sheet through the shared hideBottomSheet helper, passing the recipe held in
 * editedRecipe at the moment invoke runs rather than when the action was built.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.MutableState

import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay

import java.util.Date

internal class HideBottomSheetAction(
  private val foodContent: FoodContent,
  private val onFinish: (Boolean, Date?, TimeOfDay?) -> Unit,
  private val editedRecipe: MutableState<Recipe?>,
) {
  operator fun invoke() {
    hideBottomSheet(foodContent, onFinish, editedRecipe.value)
  }
}
