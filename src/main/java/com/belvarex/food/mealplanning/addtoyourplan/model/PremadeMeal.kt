/*
 * Holds one premade meal's summary fields, its per-day plans and a combined ingredient list, with
 * every property defaulted so it can be built from partial JSON.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.mealplanning.service.models.AggregatedIngredient

/**
 * imageUrl defaults to an empty string but also accepts null.
 */
@JsonClass(generateAdapter = true)
data class PremadeMeal(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val imageUrl: String? = "",
    val numberOfDays: Int = 0,
    val numberOfItems: Int = 0,
    @Json(name = "plan")
    val plan: List<PremadeMealPlan> = emptyList(),
    @Json(name = "aggregatedIngredients")
    val aggregatedIngredients: List<AggregatedIngredient> = emptyList()
)
