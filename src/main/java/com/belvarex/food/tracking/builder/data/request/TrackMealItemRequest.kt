/*
 * Holds nine values for one tracked meal item, serialized by a Moshi-generated adapter under the
 * @Json names, e.g. id as "_id".
 */
package com.belvarex.food.tracking.builder.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay

/**
 * Only mealType has a default, MEMBERMEAL, so it is the only key JSON may omit.
 */
@JsonClass(generateAdapter = true)
data class TrackMealItemRequest(

    @Json(name = "_id")
    val id: String,
    @Json(name = "versionId")
    val versionId: String,
    @Json(name = "sourceType")
    val sourceType: FoodSourceType,
    @Json(name = "timeOfDay")
    val timeOfDay: TimeOfDay,
    @Json(name = "portionSize")
    val portionSize: Float,
    @Json(name = "portionId")
    val portionId: String,
    @Json(name = "mealId")
    val mealId: String,
    @Json(name = "mealVersionId")
    val mealVersionId: String,
    @Json(name = "mealType")
    val mealType: FoodSourceType = FoodSourceType.MEMBERMEAL
)
