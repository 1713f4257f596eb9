/*
 * Connects the manual-search tab composable to the barcode scanner view model. It renders
 * BarcodeManualSearchTab and turns most of the tab's user callbacks into dispatched Actions.
 * Whether the tab is visible comes from the view model's currentTab. The rest of the screen state
 * is read from a Compose State that the caller passes in. Food-track success and returning a food
 * for an ingredient go to caller-supplied lambdas instead of being dispatched.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State as ComposeState
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel
import com.belvarex.food.bdsbarcodescanner.presentation.tabs.BarcodeManualSearchTab
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import java.util.Date

/**
 * barcodeScannerStateDelegate is read through .value inside the composable, so changes to that
 * State recompose this content.
 */
class ManualSearchTabContent(
    private val viewModel: BarcodeScannerViewModel,
    private val internalScannerType: ScannerType,
    private val onFoodTrackSuccess: (date: Date, timeOfDay: TimeOfDay) -> Unit,
    private val onFinishWithResult: (food: Food) -> Unit,
    private val barcodeScannerStateDelegate: ComposeState<State>
) {
    @Composable
    operator fun invoke() {
        // Only currentTab is collected here. The tab counts as visible when that position equals
        // MANUAL_SEARCH.position, so it reports invisible while any other tab position is current.
        val isManualSearch =
            viewModel.collectAsState(State::currentTab).value ==
                BarcodeScannerTabs.MANUAL_SEARCH.position

        // onManualSearch and onManualSearchDone dispatch the same LoadFoods action with the query
        // and internalScannerType, so typing and submitting trigger identical loads.
        BarcodeManualSearchTab(
            isTabVisible = isManualSearch,
            barcodeScannerState = barcodeScannerStateDelegate.value,
            scannerType = internalScannerType,
            onFoodTrackSuccess = onFoodTrackSuccess,
            onManualSearch = { searchQuery: String ->
                viewModel.dispatch(Action.LoadFoods(searchQuery, scannerType = internalScannerType))
            },
            onManualSearchDone = { searchQuery: String ->
                viewModel.dispatch(Action.LoadFoods(searchQuery, scannerType = internalScannerType))
            },
            onDisplayMemberFoods = { uiModel: BarcodeLoadFoodsUiModel.MemberFoods ->
                viewModel.dispatch(Action.DisplayScannedMemberFoods(uiModel))
            },
            onDisplayWWFoods = { uiModel: BarcodeLoadFoodsUiModel.WwFood ->
                viewModel.dispatch(Action.DisplayScannedWWFood(uiModel))
            },
            onClearResults = {
                viewModel.dispatch(Action.ClearResult)
            },
            onReturnFoodForAddIngredient = onFinishWithResult,
            onAddIngredient = { foodItemUiModel: FoodItemUiModel, amount: Float, portion: Portion ->
                viewModel.dispatch(Action.AddIngredient(foodItemUiModel, amount, portion))
            },
            onQuickAddIngredient = { foodItemUiModel: FoodItemUiModel ->
                viewModel.dispatch(Action.QuickAddIngredient(foodItemUiModel))
            }
        )
    }
}
