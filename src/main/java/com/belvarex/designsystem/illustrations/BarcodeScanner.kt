/*
 * Internal singleton, reached through Illustrations.barcodeScanner, supplying its scanner drawable
 * id.
 */
package com.belvarex.designsystem.illustrations

internal data object BarcodeScanner : Illustrations {
    override val res: Int = R.drawable.illustration_barcode_scanner
}
