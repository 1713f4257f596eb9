/*
 * Outcome of a barcode lookup: one food, member foods, no match, or an error; only
 * InvalidBarcodeFormatError may carry an HTTP status.
 */
package com.belvarex.food.barcodescanner.domain

import com.belvarex.food.foods.model.Food

sealed class CrowdSourceFood {
    data class WwFood(val food: Food) : CrowdSourceFood()
    data class MemberFoods(val foods: List<Food>) : CrowdSourceFood()
    object NoFoodsForBarcode : CrowdSourceFood()
    object InvalidFoodDataError : CrowdSourceFood()
    data class InvalidBarcodeFormatError(val errorStatusCode: Int? = null) : CrowdSourceFood()
}
