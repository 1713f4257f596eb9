/*
 * Favorites response holding a required summary plus rows that default to an empty list.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HtsFavorites(val summary: SummaryActivityFavorite,
                        @Json(name = "rows") val favorites: List<HtsFavorite> = emptyList())
