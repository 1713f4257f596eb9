/*
 * Wraps a processing callback together with a fixed barcode number, exposed as a one-string
 * function.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

internal data class BarcodeProcessedAction(
    private val onBarcodeProcessing: (String) -> Unit,
    private val barcodeNumber: String,
) : (String) -> Unit {
    /**
     * The argument is ignored; the barcodeNumber captured at construction is always forwarded
     * instead.
     */
    override fun invoke(it: String) {
        onBarcodeProcessing(barcodeNumber)
    }
}
