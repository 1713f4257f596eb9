/*
 * Moshi model of a content category, with the JSON key _id mapped to id.
 */
package com.belvarex.food.zeropointfoods.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentCategory(
    @Json(name = "_id")
    val id: String,
    val category: String,
    val subCategories: List<String>
)
