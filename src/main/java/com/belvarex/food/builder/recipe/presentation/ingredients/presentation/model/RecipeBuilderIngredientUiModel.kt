/*
 * Holds one ingredient's display data; the private id and vegetable servings stay hidden but still
 * count in equality.
 */
package com.belvarex.food.builder.recipe.presentation.ingredients.presentation.model

data class RecipeBuilderIngredientUiModel(
    private val id: String,
    val name: String,
    val points: Int,
    val servingSize: Float,
    val servingUnit: String,
    private val vegetableServings: Float? = null
)
