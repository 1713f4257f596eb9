/*
 * Holds servings, points per serving and nullable vegetable servings as floats.
 */
package com.belvarex.food.details.recipe.presentation.model

data class ServingsUiModel(
    val servings: Float,
    val pointsPerServing: Float,
    val vegetableServings: Float?
)
