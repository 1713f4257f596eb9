/*
 * Counts achieved days against target days, with an error flag.
 */
package com.belvarex.trends.domain.model

data class FoodStatus(
    val targetDays: Int,
    val achievedDays: Int,
    val error: Boolean
)
