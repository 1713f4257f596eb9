/*
 * Lists the areas a privacy setting can belong to. Annotated entries map to lowercase JSON names,
 * and UNKNOWN keeps its own name.
 */
package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("EnumEntryName")
@JsonClass(generateAdapter = false)
enum class FieldArea {
    @Json(name = "profile") PROFILE,
    @Json(name = "events") EVENTS,
    @Json(name = "settings") SETTINGS,
    UNKNOWN
}
