/*
 * Lists the features a privacy setting can target, using camelCase JSON names. UNKNOWN has no
 * @Json alias, so its entry name is used.
 */
package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("EnumEntryName")
@JsonClass(generateAdapter = false)
enum class FieldFeature {
    @Json(name = "about") ABOUT,
    @Json(name = "dietaryTags") DIETARY_TAGS,
    @Json(name = "onboarding") ONBOARDING,
    @Json(name = "health") HEALTH,
    UNKNOWN
}
