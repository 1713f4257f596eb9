/*
 * Holds one ingredient's identifiers, title, quantity and portion, serializable with Moshi, plus a
 * display helper.
 */
package com.belvarex.food.grocerylist.data.model

import com.squareup.moshi.JsonClass
import com.belvarex.food.common.util.FractionUtil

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

/**
 * Quantity is narrowed to Float before formatting.
 */
fun Ingredient.getServingDescription(): String =
  FractionUtil.getDisplayString(quantity.toFloat()) + " $portion"
