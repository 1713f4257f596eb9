/*
 * Holds a collection's id, title, description and filter as read from JSON. Any field that is
 * missing stays null.
 */
package com.belvarex.food.browse.discoverrecipes.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionDetailsResponse(
    @Json(name = "_id") val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val filter: String? = null,
)
