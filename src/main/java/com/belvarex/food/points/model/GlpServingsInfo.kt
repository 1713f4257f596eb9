package com.belvarex.food.points.model

import com.squareup.moshi.JsonClass

/**
 * Information for a GLP servings.
 *
 * @param glpServings Number of GLP servings.
 * @param proteinGrams Number of grams of protein for servings.
 */
@JsonClass(generateAdapter = true)
data class GlpServingsInfo(
    val glpServings: Float,
    val proteinGrams: Float
)
