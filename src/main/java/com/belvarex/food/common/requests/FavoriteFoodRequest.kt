/*
 * Declares the JSON shape of a favourite-food request; id maps to the "_id" key, and entryId and
 * portionId may be omitted.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType

@JsonClass(generateAdapter = true)
data class FavoriteFoodRequest(
    @Json(name = "_id")
    val id: String,
    val entryId: String? = null,
    val versionId: String,
    val portionId: String? = null,
    val sourceType: FoodSourceType,
    val quantity: Float,
) : Request
