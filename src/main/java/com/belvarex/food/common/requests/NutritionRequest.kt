/*
 * Pairs a name, a portion name and its size with Nutrition values, all required, for JSON through
 * Moshi.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.JsonClass
import com.belvarex.food.foods.model.Nutrition

@JsonClass(generateAdapter = true)
data class NutritionRequest(
    val name: String,
    val size: Float,
    val portionName: String,
    val nutrition: Nutrition
) : Request
