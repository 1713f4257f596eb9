/*
 * Draws DetailsBottomSheetContent from the scanned results and the shared mutable states, and
 * passes each callback of the sheet to one of the small handler classes in this package.
 * clickedScannedFood and bottomSheetContentState are read here and written by
 * ScannedFoodSelectedAction, so a tap changes what the sheet shows on the next recomposition.
 * Finishing a track goes through FoodTrackedHandler, dismissing goes through
 * HideFoodBottomSheetAction, and quick add goes through QuickAddIngredientHandler.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.belvarex.e2etrackingflow.common.BottomSheetContentState
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetContent
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel
import com.belvarex.food.bdsbarcodescanner.presentation.ScannerType
import com.belvarex.food.bdsbarcodescanner.utils.mapToE2EMemberFoods
import com.belvarex.food.bdsbarcodescanner.utils.mapToE2EWWFood
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import java.util.Date

/**
 * The MutableState arguments are passed in and shared with the handlers, so the handlers' writes
 * show up wherever the caller reads those states.
 */
internal class ManualSearchBottomSheet(
    private val scannedWWFood: BarcodeLoadFoodsUiModel.WwFood?,
    private val scannedMemberFoods: BarcodeLoadFoodsUiModel.MemberFoods?,
    private val scannerType: ScannerType,
    private val selectedDate: Date,
    private val selectedTimeOfDay: TimeOfDay,
    private val onQuickAddIngredient: (FoodItemUiModel) -> Unit,
    private val onAddIngredient: (FoodItemUiModel, Float, Portion) -> Unit,
    private val clickedScannedFood: MutableState<FoodItemUiModel?>,
    private val bottomSheetContentState: MutableState<BottomSheetContentState?>,
    private val onReturnFoodForAddIngredient: (Food) -> Unit,
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val shouldShowIngredientDetail: MutableState<Boolean>,
    private val showFoodBottomSheet: MutableState<Boolean>,
    private val trackingViewModel: TrackingViewModel,
    private val onFoodTrackSuccess: ((Date?, TimeOfDay?) -> Unit)?,
    private val context: Context
) {
    
    /**
     * It must run inside a composition because it calls remember. The scanned foods are mapped
     * again on every recomposition.
     */
    @Composable
    operator fun invoke() {

        // When no content state has been set yet, the sheet opens as FoodDetails(null).
        // isBdsAddIngredient is true only for BdsIngredientScanner. The tap and finish handlers
        // are rebuilt on each recomposition. The dismiss handler is remembered with no keys, so it
        // keeps the first showFoodBottomSheet it was given. For onFinish, the first argument is
        // ignored and the tracked flag is true only when both the date and the time of day are
        // non-null. For example, a date with a null time of day gives false, and the handler does
        // nothing.
        DetailsBottomSheetContent(
            foodItemUiModel = clickedScannedFood.value,
            scannedWWFood = scannedWWFood?.mapToE2EWWFood(),
            scannedMemberFoods = scannedMemberFoods?.mapToE2EMemberFoods(),
            contentState = bottomSheetContentState.value ?: BottomSheetContentState.FoodDetails(null),
            date = selectedDate,
            timeOfDay = selectedTimeOfDay,
            isBdsAddIngredient = scannerType == ScannerType.BdsIngredientScanner,
            onTapScannedFood = ScannedFoodSelectedAction(
                scannerType = scannerType,
                onReturnFoodForAddIngredient = onReturnFoodForAddIngredient,
                recipeDetailsViewModel = recipeDetailsViewModel,
                shouldShowIngredientDetail = shouldShowIngredientDetail,
                clickedScannedFood = clickedScannedFood,
                bottomSheetContentState = bottomSheetContentState
            ),
            onScannedFoodListBottomSheetDismissed = remember { HideFoodBottomSheetAction(showFoodBottomSheet) },
            // The sheet hands back the date and time of day only when a food was tracked.
            onFinish = FoodTrackedHandler(
                trackingViewModel = trackingViewModel,
                onFoodTrackSuccess = onFoodTrackSuccess,
                selectedTimeOfDay = selectedTimeOfDay,
                context = context
            ).let { onTracked -> { _, date, timeOfDay -> onTracked(date != null && timeOfDay != null, date, timeOfDay) } },
            // Recreated only when the quick-add callback changes
            onQuickAddIngredient = remember(onQuickAddIngredient) {
                // shouldShowIngredientDetail is not a key here, so the remembered handler keeps
                // the state object it captured first.
                QuickAddIngredientHandler(
                    onQuickAddIngredient = onQuickAddIngredient,
                    shouldShowIngredientDetail = shouldShowIngredientDetail
                )
            },
            onAddIngredient = onAddIngredient
        )
    }
}
