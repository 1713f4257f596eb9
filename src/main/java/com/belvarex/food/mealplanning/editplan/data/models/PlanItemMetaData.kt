/*
 * Describes one planned item by its ids, weekday, portion size and source type; every field is
 * nullable and defaults to null.
 */
package com.belvarex.food.mealplanning.editplan.data.models

import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType

@JsonClass(generateAdapter = true)
data class PlanItemMetaData(
  val id: String? = null,
  val itemId: String? = null,
  val versionId: String? = null,
  val portionId: String? = null,
  val dayOfTheWeek: String? = null,
  val portionSize: Float? = null,
  val itemType: FoodSourceType? = null
)
