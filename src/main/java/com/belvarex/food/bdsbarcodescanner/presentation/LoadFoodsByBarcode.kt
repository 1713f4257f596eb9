/*
 * Sends a LoadFoods action for each barcode string it receives, passing true and the scanner type
 * given at construction.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal class LoadFoodsByBarcode(
    private val viewModel: BarcodeScannerViewModel,
    private val internalScannerType: ScannerType
) : (String) -> Unit {

    override fun invoke(barcodeNumber: String) {
        viewModel.dispatch(Action.LoadFoods(barcodeNumber,
            true,
            internalScannerType))
    }
}
