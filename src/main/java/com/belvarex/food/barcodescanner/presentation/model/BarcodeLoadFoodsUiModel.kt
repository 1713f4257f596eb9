/*
 * Lists the non-error outcomes of a barcode lookup (no food found, one food, or member foods),
 * each with its barcode.
 */
package com.belvarex.food.barcodescanner.presentation.model

import com.belvarex.food.foods.model.Food

sealed interface BarcodeLoadFoodsUiModel {
    data class None(val barcode: String) : BarcodeLoadFoodsUiModel
    data class WwFood(val barcode: String, val food: Food) : BarcodeLoadFoodsUiModel
    data class MemberFoods(val barcode: String, val memberFoods: List<Food>) : BarcodeLoadFoodsUiModel
}
