/*
 * Servings figures for display; vegetableServings and servingDesc may be null.
 */
package com.belvarex.e2etrackingflow.details.recipe.domain

data class ServingsUiModel(
    val servings: Float,
    val pointsPerServing: Float,
    val vegetableServings: Float? = null,
    val servingDesc: String? = null,
)
