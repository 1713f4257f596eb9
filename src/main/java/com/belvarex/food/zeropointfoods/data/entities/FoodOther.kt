package com.belvarex.food.zeropointfoods.data.entities

import com.squareup.moshi.JsonClass

/**
 * This is a subobject inside of ContentTags.
 *
 * It contains a list of all the tags
 */
@JsonClass(generateAdapter = true)
data class FoodOther(
    val tags: List<String>
)
