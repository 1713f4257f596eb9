/*
 * Carries points text and a flag telling whether a points update failed.
 */
package com.belvarex.food.builder.meal.presentation

data class UpdatePoints(
    val points: String? = null,
    private val vegetableServings: Float? = 0f,
    val pointsUpdateError: Boolean = false,
)
