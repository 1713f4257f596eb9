/*
 * Holds the whole grocery list; both lists must be present and non-null in JSON.
 */
package com.belvarex.food.grocerylist.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroceryList(
    val ingredients: List<Ingredient>,
    val recipes: List<GroceryRecipe>
)
