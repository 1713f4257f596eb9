/*
 * Immutable pair of smart and zero point counts for display.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.presentation.model

data class PointsUiModel(
    val smartPoints: Int,
    val zeroPoints: Int
)
