/*
 * Moshi model for one badge category: its id and the badges it holds.
 */
package com.belvarex.achievements.common.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AchievementBadgeResponse(
    @Json(name = "category_id") val categoryId: String,
    @Json(name = "badges") val badges: List<BadgeResponse>
)
