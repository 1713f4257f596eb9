/*
 * Holds per-serving points and a servings count, from which total points are derived.
 */
package com.belvarex.food.details.food.domain

data class ServingsInfo(
    val pointsPerServing: Float,
    val servings: Float,
    val servingDesc: String? = null
)
