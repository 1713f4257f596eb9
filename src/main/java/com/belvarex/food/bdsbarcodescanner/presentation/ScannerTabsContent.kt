/*
 * Wires the camera scanner tab to the barcode scanner view model. It reads each state slice
 * through its own property reference, such as currentTabProperty or State::event, and passes plain
 * values to BarcodeScannerTab. Each tab callback is a dispatcher object built around the same view
 * model. Barcode loading also gets the scanner type, and the add-ingredient dispatchers also get
 * onCloseBarcodeScanner. Navigation, track-success and result lambdas from the caller pass
 * straight through unchanged.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

import androidx.compose.runtime.Composable
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.food.bdsbarcodescanner.presentation.tabs.BarcodeScannerTab
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Food
import java.util.Date

/**
 * hasGlp and internalScannerType are fixed for the instance's lifetime. currentTab is handed to
 * the tab as a raw position rather than reduced to a visibility flag as the manual-search content
 * does.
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
    /**
     * The dispatcher objects are not remembered, so each recomposition creates new instances.
     * onScannerPermissionGranted and onStartImageAnalysis are both given a
     * StartImageAnalysisViewDispatcher over the same view model, so a granted permission is
     * handled by the same dispatcher type as an explicit start. LoadFoodsByBarcode is given
     * internalScannerType, the same scanner type the manual-search content passes with its
     * LoadFoods actions.
     */
    @Composable
    operator fun invoke() {
        // Each field is collected separately, so a change to one state field recomposes only
        // readers of that value; the tab gets plain values, and each callback dispatches one action.
        BarcodeScannerTab(
            currentTab = viewModel.collectAsState(currentTabProperty).value,
            hasGlp = hasGlp,
            imageAnalysisViewBound = viewModel.collectAsState(imageAnalysisViewBoundProperty).value,
            imageAnalysisViewStarted = viewModel.collectAsState(imageAnalysisViewStartedProperty).value,
            isFlashOn = viewModel.collectAsState(flashTurnedOnProperty).value,
            scanResult = viewModel.collectAsState(scanResultProperty).value,
            scannedWWFood = viewModel.collectAsState(wwFoodProperty).value,
            scannedMemberFoods = viewModel.collectAsState(memberFoodsProperty).value,
            scannerEvent = viewModel.collectAsState(State::event).value,
            scannerType = internalScannerType,
            onScannerPermissionGranted = StartImageAnalysisViewDispatcher(viewModel),
            onFoodTrackSuccess = onFoodTrackSuccess,
            onBackPressed = onBackPressed,
            onReset = ResetEventDispatcher(viewModel),
            onImageAnalysisViewBound = ShowImageAnalysisViewDispatcher(viewModel),
            onBarcodeProcessing = LoadFoodsByBarcode(viewModel, internalScannerType),
            onScanPaused = ToggleFlashOffDispatcher(viewModel),
            onStartImageAnalysis = StartImageAnalysisViewDispatcher(viewModel),
            onStopImageAnalysis = HideImageAnalysisViewDispatcher(viewModel),
            onResetImageAnalysis = ResetImageAnalysisViewDispatcher(viewModel),
            onSelectManualSearch = SelectManualSearchTabDispatcher(viewModel),
            onDisplayScannedWWFood = DisplayScannedWwFoodDispatcher(viewModel),
            onDisplayScannedMemberFoods = DisplayScannedMemberFoodsDispatcher(viewModel),
            onClearResult = ClearResultDispatcher(viewModel),
            onReturnFoodForAddIngredient = onFinishWithResult,
            onAddIngredient = AddIngredientAndCloseDispatcher(viewModel, onCloseBarcodeScanner),
            onQuickAddIngredient = QuickAddIngredientAndCloseDispatcher(viewModel, onCloseBarcodeScanner)
        )
    }
}
