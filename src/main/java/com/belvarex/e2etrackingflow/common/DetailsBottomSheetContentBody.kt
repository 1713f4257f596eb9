/*
 * Renders the body of the details bottom sheet as a cross-fade between content states. The class
 * holds the scanned food data, callbacks and shared mutable state the sheet needs. Its invoke
 * composable reads internalContentState and hands every other constructor argument, unchanged, to
 * DetailsBottomSheetContentScanned, which draws the content for whichever state Crossfade is
 * showing.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.data.models.BarcodeLoadFoodsUiModel
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Portion

import java.util.Date

// Content for the bottom sheet
internal class DetailsBottomSheetContentBody(
  private val internalContentState: MutableState<BottomSheetContentState>,
  private val scannedFoodListContent: @Composable (BarcodeLoadFoodsUiModel.WwFood, BarcodeLoadFoodsUiModel.MemberFoods, Boolean) -> Unit,
  private val scannedWWFood: BarcodeLoadFoodsUiModel.WwFood,
  private val scannedMemberFoods: BarcodeLoadFoodsUiModel.MemberFoods,
  private val showScanning: Boolean?,
  private val scanningView: @Composable () -> Unit,
  private val onCreateNewFoodClicked: () -> Unit,
  private val bottomSheetContent: @Composable (FoodItemUiModel) -> Unit,
  private val showGlpFoodInfo: Boolean,
  private val openCalculatorScreen: MutableState<Boolean>,
  private val internalFoodItemUiModel: MutableState<FoodItemUiModel?>,
  private val onAddIngredient: (FoodItemUiModel, Float, Portion?) -> Unit,
  private val analytics: Analytics,
  private val foodContent: FoodContent,
  private val onFinish: (Boolean, Date, TimeOfDay) -> Unit,
  private val editedRecipe: MutableState<Recipe?>,
) {
  /**
   * A parent composition calls this as a composable function; the class keeps no state of its own
   * beyond the references it was given.
   */
  @Composable
  operator fun invoke() {
    // wrapContentSize lets the box take the size of its current content, and animateContentSize
    // animates the resize when the incoming content has a different height; children stay pinned
    // to the top-start corner.
    Box(Modifier.wrapContentSize().animateContentSize(), contentAlignment = Alignment.TopStart) {
      // Reading internalContentState.value here subscribes this composition to that state, so
      // setting it elsewhere starts a 300 ms fade from the old content to the new one; the
      // DetailsBottomSheetContentScanned instance acts as Crossfade's content lambda and receives
      // each target state.
      Crossfade(
        targetState = internalContentState.value,
        animationSpec = tween(durationMillis = 300),
        content = DetailsBottomSheetContentScanned(
          scannedFoodListContent,
          scannedWWFood,
          scannedMemberFoods,
          showScanning,
          scanningView,
          onCreateNewFoodClicked,
          bottomSheetContent,
          showGlpFoodInfo,
          openCalculatorScreen,
          internalFoodItemUiModel,
          onAddIngredient,
          analytics,
          foodContent,
          onFinish,
          editedRecipe,
        ),
        label = ""
      )
    }
  }
}
