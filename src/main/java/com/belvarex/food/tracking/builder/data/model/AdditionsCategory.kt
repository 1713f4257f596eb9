/*
 * Holds one named group of Food add-ons, read by a Moshi-generated adapter from the JSON keys
 * "category" and "items".
 */
package com.belvarex.food.tracking.builder.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.foods.model.Food

@JsonClass(generateAdapter = true)
data class AdditionsCategory(
    @Json(name = "category") val name: String,
    @Json(name = "items") val additions: List<Food>
)
