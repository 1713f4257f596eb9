/*
 * Wraps a category name's en_US string as a one-field JSON object.
 */
package com.belvarex.food.zpfcategories.data.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Name(
    val en_US: String
)
