package com.belvarex.foundation.barcode

import com.google.zxing.BarcodeFormat

/** The product barcodes the scanner decodes (the same formats as the camera scanner's analyzer). */
val SUPPORTED_BARCODE_FORMATS: List<BarcodeFormat> = listOf(
    BarcodeFormat.UPC_A,
    BarcodeFormat.UPC_E,
    BarcodeFormat.EAN_13,
    BarcodeFormat.EAN_8,
    BarcodeFormat.CODE_39,
    BarcodeFormat.CODE_93,
    BarcodeFormat.CODE_128
)
