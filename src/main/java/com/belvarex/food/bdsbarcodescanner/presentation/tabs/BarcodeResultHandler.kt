/*
 * Passes each non-null scanned barcode to BarcodeResultDelayProcessor, paired with an action that
 * hands that same barcode to onBarcodeProcessing when run.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import com.belvarex.food.bdsbarcodescanner.utils.BarcodeResultDelayProcessor

internal data class BarcodeResultHandler(
    private val processor: BarcodeResultDelayProcessor,
    private val onBarcodeProcessing: (String) -> Unit,
) : (String?) -> Unit {
    override fun invoke(barcode: String?) {
        // A null result is dropped, so the processor is never called for it.
        barcode?.let { processor.process(it, BarcodeProcessedAction(onBarcodeProcessing, it)) }
    }
}
