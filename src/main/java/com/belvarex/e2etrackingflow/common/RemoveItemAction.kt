/*
 * Removes the current item, then closes the sheet through hideBottomSheet; editedRecipe is read
 * only after onItemRemoved returns, so hideBottomSheet receives whatever recipe value exists once
 * the removal callback has finished.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.MutableState

import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay

import java.util.Date

internal class RemoveItemAction(
  private val onItemRemoved: () -> Unit,
  private val foodContent: FoodContent,
  private val onFinish: (Boolean, Date?, TimeOfDay?) -> Unit,
  private val editedRecipe: MutableState<Recipe?>,
) {
  operator fun invoke() {
    onItemRemoved.invoke()
    hideBottomSheet(foodContent, onFinish, editedRecipe.value)
  }
}
