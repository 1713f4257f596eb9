/*
 * Holds the single en_US string of a one-field JSON object for category content.
 */
package com.belvarex.food.zpfcategories.data.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Content(
    val en_US: String
)
