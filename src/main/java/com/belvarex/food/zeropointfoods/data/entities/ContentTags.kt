/*
 * Moshi model whose optional food_other key maps to foodOther, null when absent.
 */
package com.belvarex.food.zeropointfoods.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentTags(
    @Json(name = "food_other")
    val foodOther: FoodOther? = null
)
