/*
 * A closed set of scanner screen changes: loading, errors, barcode results, and the switch between
 * auto scan and manual entry.
 */
package com.belvarex.food.barcodescanner.presentation

import com.belvarex.food.foods.model.Food

sealed class Change {
    object Loading : Change()
    object InvalidFoodDataError : Change()
    object InvalidBarcodeFormatError : Change()
    data class FoodLoadError(val throwable: Throwable?) : Change()
    data class MemberFoods(val barcode: String, val foods: List<Food>) : Change()
    /**
     * The food may be null even when a barcode is given.
     */
    data class WWFood(val barcode: String, val food: Food?) : Change()
    data class NoFoodsForBarcode(val barcode: String) : Change()
    object AutoScanMode : Change()
    object ManualEntryMode : Change()
}
