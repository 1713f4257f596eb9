/*
 * Records whether a barcode was scanned or typed, as a lowercase string.
 */
package com.belvarex.food.barcodescanner.domain

enum class BarcodeSource(val value: String) {
    SCAN("scan"),
    MANUAL("manual")
}
