/*
 * Turns the scanner's async scan result into bottom-sheet state and display callbacks. A Success
 * opens the sheet on the food list and hands the scanned model to the matching callback. A Fail
 * opens the sheet on the not-found content. Both of these branches end by calling onClearResults.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import androidx.compose.runtime.MutableState
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.common.BottomSheetContentState
import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel
import com.belvarex.food.bdsbarcodescanner.presentation.State
import timber.log.Timber
import timber.log.debug

internal fun barcodeScanResultEffect(
    barcodeScannerState: State,
    onDisplayMemberFoods: (BarcodeLoadFoodsUiModel.MemberFoods) -> Unit,
    onDisplayWWFoods: (BarcodeLoadFoodsUiModel.WwFood) -> Unit,
    onClearResults: () -> Unit,
    showFoodBottomSheet: MutableState<Boolean>,
    bottomSheetContentState: MutableState<BottomSheetContentState>
) {
    // Loading and any other Async, such as Uninitialized, fall through without touching the sheet.
    when (barcodeScannerState.scanResult) {
        is Loading -> {
            /*no-op*/
        }
        is Success -> {
            showFoodBottomSheet.value = true
            bottomSheetContentState.value = BottomSheetContentState.ScannedFoodList
            // None overwrites the ScannedFoodList value set just above, so an empty lookup ends on
            // BarcodeNotFound; MemberFoods and WwFood keep ScannedFoodList.
            when (val scannedData = barcodeScannerState.scanResult.invoke()) {
                is BarcodeLoadFoodsUiModel.None ->
                    bottomSheetContentState.value = BottomSheetContentState.BarcodeNotFound
                is BarcodeLoadFoodsUiModel.MemberFoods ->
                    onDisplayMemberFoods(scannedData)
                is BarcodeLoadFoodsUiModel.WwFood ->
                    onDisplayWWFoods(scannedData)
            }
            // Runs after the callbacks, so they receive the model before the results are cleared.
            onClearResults()
        }
        is Fail -> {
            Timber.tagged("BarcodeManualSearchTab").debug {
                "Barcode scan failed: ${barcodeScannerState.scanResult.error}"
            }
            // Fail is cleared after it has been handled, like Success.
            showFoodBottomSheet.value = true
            bottomSheetContentState.value = BottomSheetContentState.BarcodeNotFound
            onClearResults()
        }
        else -> {
            /*no-op*/
        }
    }
}
