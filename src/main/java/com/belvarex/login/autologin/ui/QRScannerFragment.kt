package com.belvarex.login.autologin.ui

import com.google.zxing.BarcodeFormat

/**
 * Only QR codes are accepted; other barcode formats are not in the list.
 */
private val SUPPORTED_BARCODE_FORMATS = listOf(BarcodeFormat.QR_CODE)
