/*
 * Describes one builder item: its sequence, IDs and quantity, plus an optional name, portion and
 * note; Moshi maps the JSON key itemType onto sourceType.
 */
package com.belvarex.e2etrackingflow.data.models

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
    @Json(name = "itemType")
    val sourceType: FoodSourceType?,
)
