/*
 * Holds an ingredient's points, quantity, title, food id and portion, plus an optional portion
 * weight and unit, for Moshi serialization.
 */
package com.belvarex.food.grocerylist.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IngredientPostRequest(
    val points: Int,
    val quantity: Double,
    val title: String,
    val foodId: String,
    val portion: String,
    val portionWeight: Float?,
    val portionUnit: String?
)
