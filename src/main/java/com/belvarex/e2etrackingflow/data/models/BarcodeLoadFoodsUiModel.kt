package com.belvarex.e2etrackingflow.data.models

import com.belvarex.food.foods.model.Food

/**
 * Holds the barcode lookup results, a single food or a member food list, each keyed by the scanned
 * barcode.
 */
class BarcodeLoadFoodsUiModel {

    // Single food loaded for a barcode
    data class WwFood(val barcode: String, val food: Food)

    // Member foods loaded for a barcode
    data class MemberFoods(val barcode: String, val memberFoods: List<Food>)
}
