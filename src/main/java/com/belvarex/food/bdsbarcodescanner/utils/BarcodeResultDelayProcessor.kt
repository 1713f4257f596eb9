/*
 * Passes a scanned barcode on only when it differs from the last one passed on and does not fall
 * in the same whole second as that scan.
 */
package com.belvarex.food.bdsbarcodescanner.utils

import kotlin.math.absoluteValue
import kotlinx.datetime.Instant

public class BarcodeResultDelayProcessor(
    private val timeProvider: TimeProvider,
) {

    private var lastScannedTimeInstant: Instant? = null
    private var currentBarcode: String = ""
    public fun process(newBarcode: String, onProceed: (String) -> Unit) {
        val currentTime = timeProvider.getNow()
        // Whole epoch seconds are compared: scans at 10.9s and 11.1s differ by 1 and may pass,
        // while 11.0s and 11.9s differ by 0 and are dropped. With no prior scan, MAX_VALUE makes
        // the gap huge.
        val isDiffBarCodeScannedWithinASecond =
            (currentTime.epochSeconds - (lastScannedTimeInstant?.epochSeconds
                ?: Long.MAX_VALUE)).absoluteValue < 1L
        if (!isDiffBarCodeScannedWithinASecond) {//Proceed if difference is likely more than a seconds
            if (newBarcode != currentBarcode) {
                lastScannedTimeInstant = timeProvider.getNow()
                onProceed(newBarcode)

                //Update current barcode
                currentBarcode = newBarcode
            }
        }
    }

    /**
     * Only the barcode is cleared, so the same code can pass again, but the stored time still
     * blocks it within that second.
     */
    public fun reset() {
        currentBarcode = ""
    }
}
