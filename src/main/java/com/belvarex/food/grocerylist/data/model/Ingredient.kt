package com.belvarex.food.grocerylist.data.model

import com.squareup.moshi.JsonClass

/**
 * recipeId and recipeName default to null, so JSON without them still parses; the other fields are
 * required.
 */
@JsonClass(generateAdapter = true)
data class Ingredient(
    val id: String,
    val foodId: String,
    val recipeId: String? = null,
    val recipeName: String? = null,
    val title: String,
    val quantity: Double,
    val portion: String,
)
