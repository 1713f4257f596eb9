/*
 * Holds one plan day's points used, item count and items; absent fields default to 0 or an empty
 * list.
 */
package com.belvarex.food.mealplanning.service.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DayResponse(
    val pointsUsed: Int? = 0,
    val numberOfItems: Int? = 0,
    val items: List<PlanItem> = emptyList()
)
