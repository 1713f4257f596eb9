/*
 * Wraps onScannerTabSelected as a Function0 that simply calls it when invoked.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods

private class ScannerTabSelectedAction(private val onScannerTabSelected: () -> Unit) :
    Function0<Unit> {
    override fun invoke() = onScannerTabSelected()
}
