/*
 * Closed set of three scanner variants, each a singleton data object.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

sealed class ScannerType {
    data object StandardScanner : ScannerType()
    data object BdsIngredientScanner : ScannerType()
    data object LegacyIngredientScanner : ScannerType()
}
