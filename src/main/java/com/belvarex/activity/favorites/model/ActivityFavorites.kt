/*
 * Wraps a page of favorites and a total count; both are optional and default to null.
 */
package com.belvarex.activity.favorites.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityFavorites(
        val activities: List<ActivityFavorite>? = null,
        val totalCount: Int? = null
)
