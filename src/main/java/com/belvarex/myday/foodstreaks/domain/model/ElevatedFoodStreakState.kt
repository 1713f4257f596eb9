/*
 * Pairs a display decision with an optional streak; a null streak maps to no card.
 */
package com.belvarex.myday.foodstreaks.domain.model

data class ElevatedFoodStreakState(
    val displayType: DisplayType,
    val streak: LastTrackedStreak? = null
)
