/*
 * Top-level meal plan payload with counts, aggregated ingredients and a weekly Plan, each
 * defaulting when absent.
 */
package com.belvarex.food.mealplanning.service.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MealPlanResponse(
    val numberOfItems: Int? = 0,
    val numberOfDays: Int? = 0,
    val aggregatedIngredients: List<AggregatedIngredient> = emptyList(),
    val plan: Plan = Plan()
)
