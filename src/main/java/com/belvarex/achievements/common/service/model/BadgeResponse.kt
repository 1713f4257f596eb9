/*
 * Holds one badge's progress counts, dates, status and display text as read from JSON by Moshi.
 * Generated adapters fill this class and its nested display class, and each @Json name binds a
 * property to its JSON key.
 */
package com.belvarex.achievements.common.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generated adapters, a missing or null value for any non-nullable property, such as
 * currentCountProgress, makes parsing fail. Only startedOn and earnedOn may be absent or null
 * here.
 */
@JsonClass(generateAdapter = true)
data class BadgeResponse(
    @Json(name = "productArea") val productArea: String,
    @Json(name = "ref") val ref: String,
    @Json(name = "ruleRef") val ruleRef: String,
    @Json(name = "type") val type: String,
    @Json(name = "subType") val subType: String,
    @Json(name = "currentCountProgress") val currentCountProgress: Int,
    @Json(name = "countRequiredToEarn") val countRequiredToEarn: Int,
    @Json(name = "startedOn") val startedOn: String?,
    @Json(name = "earnedOn") val earnedOn: String?,
    @Json(name = "status") val status: String,
    @Json(name = "display") val display: DisplayResponse,
    @Json(name = "totalTimesEarned") val totalTimesEarned: Int,
    @Json(name = "previousEarnedAchievements") val previousEarnedAchievements: List<String>
) {
    /**
     * The cta1_action and cta2_action keys map to camel-case properties. Only cta2, cta2Action,
     * badgeBackgroundGradient and colorVariant may be absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class DisplayResponse(
        @Json(name = "libraryTitle") val libraryTitle: String,
        @Json(name = "title") val title: String,
        @Json(name = "description") val description: String,
        @Json(name = "imageUrl") val imageUrl: String,
        @Json(name = "progress") val progress: String,
        @Json(name = "cta1") val cta1: String,
        @Json(name = "cta2") val cta2: String?,
        @Json(name = "cta1_action") val cta1Action: String,
        @Json(name = "cta2_action") val cta2Action: String?,
        @Json(name = "badgeBackgroundGradient") val badgeBackgroundGradient: String?,
        @Json(name = "colorVariant") val colorVariant: String?
    )
}
