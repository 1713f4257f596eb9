/*
 * Screen actions: load foods for a barcode and its source, clear the result, or switch manual and
 * auto-scan modes.
 */
package com.belvarex.food.barcodescanner.presentation

import com.belvarex.food.barcodescanner.domain.BarcodeSource

sealed class Action {
    data class LoadFoods(val barcode: String, val source: BarcodeSource) : Action()
    object ClearResult : Action()
    object ManualEntryMode : Action()
    object AutoScanMode : Action()
}
