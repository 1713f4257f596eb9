/*
 * Wraps a list of Item values and defaults to an empty list.
 */
package com.belvarex.food.points.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MealPointsRequest (
    val items: List<Item> = mutableListOf()
)
