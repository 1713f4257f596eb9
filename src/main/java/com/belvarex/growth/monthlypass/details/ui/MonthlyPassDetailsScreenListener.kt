/*
 * Callbacks the details screen raises for back navigation and for taps on its QR or barcode image.
 */
package com.belvarex.growth.monthlypass.details.ui

interface MonthlyPassDetailsScreenListener {
    fun onNavigationClick()
    fun onQRImageClicked(imageDetails: Pair<String, EncodedImageType>)
    fun onBarcodeImageClicked(barcodeImage: String?)
}
