/*
 * Holds a streak count and tracking flags, decoded from JSON by Moshi.
 */
package com.belvarex.streaks.data.model

import com.squareup.moshi.JsonClass

/**
 * A missing hasTrackedYesterday key decodes to null.
 */
@JsonClass(generateAdapter = true)
data class StreakStatusResponse(
    val current: Int,
    val hasTrackedToday: Boolean,
    val hasTrackedYesterday: Boolean? = null,
)
