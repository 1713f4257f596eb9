/*
 * Request body that wraps a single plan under the JSON key plan.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.JsonClass
import com.belvarex.food.mealplanning.editplan.data.models.PlanRequestBody

@JsonClass(generateAdapter = true)
data class PlanItemRequest(val plan: PlanRequestBody) : Request
