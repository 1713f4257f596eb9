package com.belvarex.e2etrackingflow.common

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.IngredientDataLoad

/**
 * States for the content of the barcode scanner bottom sheet.
 * Note this sheet is used for both food products and recipe ingredients.
 */
sealed class BottomSheetContentState {
    data object ScanningView : BottomSheetContentState()
    /**
     * The scanned food is nullable and mutable, so it can be replaced or cleared without switching
     * state.
     */
    data class FoodDetails(var scannedFood: FoodItemUiModel?) : BottomSheetContentState()
    data object ScannedFoodList : BottomSheetContentState()
    data object BarcodeNotFound : BottomSheetContentState()
    /**
     * Unlike FoodDetails, an ingredient always has a food and carries its ingredient load.
     */
    data class IngredientDetails(var scannedFood: FoodItemUiModel, val ingredientLoad: IngredientDataLoad) : BottomSheetContentState()
}
