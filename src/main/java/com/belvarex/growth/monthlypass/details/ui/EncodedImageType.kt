/*
 * Lists the two encoded image kinds: barcode or QR code.
 */
package com.belvarex.growth.monthlypass.details.ui

enum class EncodedImageType {
    BARCODE,
    QR_CODE
}
