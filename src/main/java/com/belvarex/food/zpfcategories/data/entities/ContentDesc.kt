/*
 * Holds the single en_US string of a one-field JSON object for a category description.
 */
package com.belvarex.food.zpfcategories.data.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDesc(
    val en_US: String
)
