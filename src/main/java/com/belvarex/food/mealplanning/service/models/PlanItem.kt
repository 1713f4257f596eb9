/*
 * Holds one entry of a meal plan: which item of which source type and version, its portion,
 * weekday and sort position, plus audit fields and optional item details. Every field is nullable
 * with a default, so JSON may omit any of them.
 */
package com.belvarex.food.mealplanning.service.models

import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TrackableItem

/**
 * With generateAdapter false, Moshi codegen creates no adapter for this class.
 */
@JsonClass(generateAdapter = false)
data class PlanItem(
    val id: String? = null,
    private val mealPlanId: String? = null,
    val premadeMealPlanId: String? = null,
    val itemId: String? = null,
    val itemType: FoodSourceType? = null,
    val versionId: String? = null,
    val portionId: String? = null,
    val dayOfTheWeek: String? = null,
    val sortOrder: Int? = null,
    val portionSize: Float? = null,
    private val isDeleted: Boolean? = false,
    private val createdBy: String? = null,
    val createdDate: String? = null,
    private val updatedBy: String? = null,
    val updatedDate: String? = null,
    val itemDetails: TrackableItem? = null
)
