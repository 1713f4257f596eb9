/*
 * Pairs each scanner screen with one fixed string value.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal enum class BarcodeScreenAnalytics(val value: String) {
    BARCODE_SCANNER("barcode_scanner"),
    MANUAL_SEARCH("barcode_manualsearch"),
    CROWD_SOURCING_RESULTS("crowdsourcing_results"),
    SCANNED_FOODS("scannedfoods")
}
