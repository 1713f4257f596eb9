/*
 * Describes one meal item for a create-meal request, serialized by a Moshi-generated adapter.
 */
package com.belvarex.food.tracking.builder.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType

/**
 * itemSequence is the only var and defaults to 0, including when the JSON omits it; every other
 * field is required and non-null.
 */
@JsonClass(generateAdapter = true)
data class CreateMealRequestItem(

    @Json(name = "itemId")
    val itemId: String,

    @Json(name = "itemVersionId")
    val itemVersionId: String,

    @Json(name = "itemType")
    val itemType: FoodSourceType,

    @Json(name = "quantity")
    val quantity: Float,

    @Json(name = "portionId")
    val portionId: String,

    @Json(name = "note")
    val note: String,

    @Json(name = "itemSequence")
    var itemSequence: Int = 0

)
