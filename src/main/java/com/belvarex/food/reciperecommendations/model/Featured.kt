/*
 * Holds one featured entry with its list of Hits; id, title and hits are required, and the other
 * properties default to null when absent.
 */
package com.belvarex.food.reciperecommendations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Featured(
    @Json(name = "_id") val id: String,
    val title: String,
    val description: String? = null,
    val filter: String? = null,
    val filterHits: Int? = null,
    val image: String? = null,
    val lastModifiedDate: Date? = null,
    val hits: List<Hits>
)
