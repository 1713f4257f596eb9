/*
 * Handles a tap on a scanned food and chooses what to do by scanner type. The legacy ingredient
 * scanner turns the UI model into a Food and returns it through the callback. The BDS ingredient
 * scanner opens the ingredient detail and tells the recipe details view model which ingredient was
 * picked. Any other scanner type opens food details for the tapped item. The MutableState fields
 * are shared with ManualSearchBottomSheet, which reads them to decide what the sheet shows.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.common.BottomSheetContentState
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.food.bdsbarcodescanner.presentation.ScannerType
import com.belvarex.food.foods.model.Food

internal class ScannedFoodSelectedAction(
    private val scannerType: ScannerType,
    private val onReturnFoodForAddIngredient: (Food) -> Unit,
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val shouldShowIngredientDetail: MutableState<Boolean>,
    private val clickedScannedFood: MutableState<FoodItemUiModel?>,
    private val bottomSheetContentState: MutableState<BottomSheetContentState?>
) : (FoodItemUiModel) -> Unit {
    override fun invoke(scannedFood: FoodItemUiModel) {
        // The legacy branch writes no shared state, so clickedScannedFood and
        // bottomSheetContentState keep their earlier values.
        if (scannerType == ScannerType.LegacyIngredientScanner) {
            // portionName reuses displayName, and trackedDate is the UI model's, so both mirror
            // the UI model rather than carrying separate values.
            onReturnFoodForAddIngredient(
                Food(
                    id = scannedFood.id,
                    memberDisplayName = scannedFood.memberDisplayName,
                    isZeroPoints = scannedFood.isZpf,
                    isScanned = scannedFood.isScannedFood,
                    isAuthor = scannedFood.isAuthor,
                    name = scannedFood.toIngredient().name,
                    versionId = scannedFood.versionId,
                    displayName = scannedFood.displayName,
                    sourceType = scannedFood.sourceType,
                    portionId = scannedFood.portionId,
                    quantity = scannedFood.quantity,
                    points = scannedFood.points,
                    portionName = scannedFood.displayName,
                    servingDesc = scannedFood.servingsDesc,
                    trackedDate = scannedFood.trackedDate,
                    isZPF = scannedFood.isZPF,
                    aiImportedRecipeInfo = scannedFood.aiImportedRecipeInfo
                )
            )
        } else if (scannerType == ScannerType.BdsIngredientScanner) {
            // This branch leaves bottomSheetContentState unchanged, unlike the default branch, so
            // the content of the sheet stays as it was.
            shouldShowIngredientDetail.value = true
            recipeDetailsViewModel.dispatch(Action.UpdateSelectedIngredient(scannedFood))
            clickedScannedFood.value = scannedFood
        } else {
            // This covers every other ScannerType and sets the clicked food together with a
            // FoodDetails state that points at the same item.
            clickedScannedFood.value = scannedFood
            bottomSheetContentState.value =
                BottomSheetContentState.FoodDetails(scannedFood)
        }
    }
}
