/*
 * Holds the two food lists returned by a barcode lookup, with helpers that test them; both lists
 * default to empty when absent.
 */
package com.belvarex.food.barcodescanner.data

import com.squareup.moshi.JsonClass
import com.belvarex.food.foods.model.Food

@JsonClass(generateAdapter = true)
data class CrowdSourceResponse(
    val wwFoods: List<Food> = listOf(),
    val memberFoods: List<Food> = listOf(),
) {

    /**
     * True only when exactly one entry is present; two or more entries give false.
     */
    fun hasWWFood(): Boolean = wwFoods.isNotEmpty() && wwFoods.size == 1

    fun hasMemberFoods(): Boolean = memberFoods.isNotEmpty()

    fun getUniqueWWFoodItem(): Food? = wwFoods.firstOrNull()

    fun hasValidWWFood(): Boolean {
        return getUniqueWWFoodItem()?.portions?.isNotEmpty() ?: false
    }
}
