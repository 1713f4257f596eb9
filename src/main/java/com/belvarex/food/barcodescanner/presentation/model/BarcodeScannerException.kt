/*
 * Exceptions for failed barcode lookups, thrown by BarcodeLoadFoodsMapper in place of a UI model.
 * Every instance of a subclass compares equal to every other instance of that subclass.
 */
package com.belvarex.food.barcodescanner.presentation.model

internal sealed class BarcodeScannerException : Exception() {
    /**
     * equals ignores httpStatusCode, so InvalidBarcodeFormat(404) equals InvalidBarcodeFormat().
     */
    class InvalidBarcodeFormat(val httpStatusCode: Int? = null) : BarcodeScannerException() {
        // Instances are equal by type only
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return InvalidBarcodeFormat::class.java == other?.javaClass
        }

        /**
         * One hash per class keeps hashCode consistent with the type-only equals.
         */
        override fun hashCode(): Int = InvalidBarcodeFormat::class.java.hashCode()
    }

    class InvalidFoodData : BarcodeScannerException() {
        // Instances are equal by type only
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return InvalidFoodData::class.java == other?.javaClass
        }

        override fun hashCode(): Int = InvalidFoodData::class.java.hashCode()
    }
}
