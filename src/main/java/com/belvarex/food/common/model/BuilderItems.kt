/*
 * Describes one item in a builder list with its order, ids, quantity and source type. The JSON key
 * itemType maps to sourceType, and only name, portionId and note have defaults.
 */
package com.belvarex.food.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType

@JsonClass(generateAdapter = true)
data class BuilderItems(
        val itemSequence: Int,
        val itemId: String,
        val itemVersionId: String,
        val name: String? = null,
        val portionId: String? = null,
        val note: String? = null,
        val quantity: Float,
        @Json(name = "itemType") val sourceType: FoodSourceType?
)
