/*
 * Holds a url with an optional status string, read from JSON by Moshi.
 */
package com.belvarex.food.grocerylist.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstacartUrl(
    val url: String,
    val status: String?
)
