/*
 * Request body for adding a recipe. Only the three nutrition figures may be null; every other
 * field is required when parsing.
 */
package com.belvarex.food.grocerylist.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroceryListRecipe(
    val points: Int,
    val versionId: String,
    val title: String,
    val imageUrl: String,
    val time: Int,
    val ingredients: List<IngredientPostRequest>,
    val recipeType: String,
    val vegetableServings: Float?,
    val proteinGrams: Float?,
    val glpServings: Float?
)
