/*
 * Holds one day's plan items, with an empty list by default.
 */
package com.belvarex.food.mealplanning.editplan.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DayResponseMetaData(val items: List<PlanItemMetaData> = emptyList())
