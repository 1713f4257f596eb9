/*
 * Request carrying a portion size, a portion name and its Nutrition values, converted to and from
 * JSON by Moshi.
 */
package com.belvarex.e2etrackingflow.calculator.domain.model.requests

import com.squareup.moshi.JsonClass
import com.belvarex.food.common.requests.Request
import com.belvarex.food.foods.model.Nutrition

@JsonClass(generateAdapter = true)
data class NutritionRequest(
    val size: Float,
    val portionName: String,
    val nutrition: Nutrition
) : Request
