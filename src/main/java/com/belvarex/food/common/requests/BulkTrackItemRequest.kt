/*
 * Request body for tracking one item in a bulk call, serialised by a generated Moshi adapter.
 * Every field except id defaults to null, and id is written under the JSON name "_id".
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType

@JsonClass(generateAdapter = true)
data class BulkTrackItemRequest(
        @Json(name = "_id")
        val id: String?,
        val mealId: String? = null,
        val mealName: String? = null,
        val mealType: FoodSourceType? = null,
        val mealVersionId: String? = null,
        val versionId: String? = null,
        val sourceType: FoodSourceType? = null,
        val timeOfDay: String? = null,
        val portionSize: Float? = null,
        val portionId: String? = null,
        val sourceMealId: Long? = null
) : Request
