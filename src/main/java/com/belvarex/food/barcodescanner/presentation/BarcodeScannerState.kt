/*
 * Mavericks screen state: the async scan result, the barcode text and the manual-entry flag,
 * defaulting to a screen before any lookup.
 */
package com.belvarex.food.barcodescanner.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel

data class BarcodeScannerState(
    val scanResult: Async<BarcodeLoadFoodsUiModel> = Uninitialized,
    val barcode: String = "",
    val isManualEntryMode: Boolean = false
) : MavericksState {

    /**
     * Computed on each read, so it cannot drift from scanResult; Success and Fail both give false.
     */
    val isLoading: Boolean
        get() = scanResult is Loading
}
