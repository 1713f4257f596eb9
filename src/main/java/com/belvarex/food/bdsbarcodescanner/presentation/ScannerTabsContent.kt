package com.belvarex.food.bdsbarcodescanner.presentation

import androidx.compose.runtime.Composable
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.food.bdsbarcodescanner.presentation.tabs.BarcodeScannerTab
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Food
import java.util.Date

/**
 * Bundles the scanner view model and the host's callbacks so the barcode tabs can be drawn by
 * calling this object, with no Compose state of its own.
 */
class ScannerTabsContent(
    private val viewModel: BarcodeScannerViewModel,
    private val hasGlp: Boolean,
    private val internalScannerType: ScannerType,
    private val onFoodTrackSuccess: (date: Date, timeOfDay: TimeOfDay) -> Unit,
    private val onBackPressed: () -> Unit,
    private val onFinishWithResult: (food: Food) -> Unit,
    private val onCloseBarcodeScanner: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Each field is collected separately, so a change to one state field recomposes only
        // readers of that value; the tab gets plain values, not the view model.
        val tabPosition = viewModel.collectAsState(State::currentTab)
        val isLoading = viewModel.collectAsState(State::isLoading)
        val hasError = viewModel.collectAsState(State::hasError)
        val isEmpty = viewModel.collectAsState(State::isEmpty)
        val foodsAsync = viewModel.collectAsState(State::foodsAsync)
        val wwFood = viewModel.collectAsState(State::wwFood)
        val memberFoods = viewModel.collectAsState(State::memberFoods)
        val event = viewModel.collectAsState(State::event)
        BarcodeScannerTab(
            selectedTabPosition = tabPosition.value,
            hasGlp = hasGlp,
            isLoading = isLoading.value,
            hasError = hasError.value,
            isEmpty = isEmpty.value,
            searchResult = foodsAsync.value,
            wwFood = wwFood.value,
            memberFoods = memberFoods.value,
            event = event.value,
            scannerType = internalScannerType,
            onAddFoodByImageClicked = {
                viewModel.dispatch(Action.StartImageAnalysisView)
            },
            onFoodTrackSuccess = onFoodTrackSuccess,
            onBackPressed = onBackPressed,
            onAddWwFood = viewModel::onAddWwFoodClicked,
            onCheckBoxClicked = viewModel::onCheckBoxClicked,
            onManualSearchQueryChange = { searchQuery: String ->
                viewModel.dispatch(Action.LoadFoods(searchQuery, scannerType = internalScannerType))
            },
            onErrorActionButtonClicked = viewModel::onRetryErrorBtnClicked,
            onClearIconClicked = viewModel::onClearIconClicked,
            onRetryMemberFoodsClicked = viewModel::onRetryMemberFoodsClicked,
            errorActionTextView = viewModel::errorActionTextViewCentral,
            onClearViewClicked = viewModel::onClearViewClicked,
            onScannedView = viewModel::onScannedView,
            onManualSearchViewLoad = viewModel::onManualSearchViewLoad,
            onTabSelected = viewModel::onTabSelected,
            onFinish = onFinishWithResult,
            onErrorButtonClick = { viewModel.onErrorButtonClick(onCloseBarcodeScanner) },
            onTrackButtonClick = { viewModel.onTrackButtonClick(onCloseBarcodeScanner) }
        )
    }
}
