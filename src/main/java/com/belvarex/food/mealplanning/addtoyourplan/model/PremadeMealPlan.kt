/*
 * Pairs a day number and a points count with that day's plan items; all three are required when
 * parsed from JSON.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.JsonClass
import com.belvarex.food.mealplanning.service.models.PlanItem

@JsonClass(generateAdapter = true)
data class PremadeMealPlan(
    val dayNumber: Int,
    val pointsUsed: Int,
    val items: List<PlanItem>
)
