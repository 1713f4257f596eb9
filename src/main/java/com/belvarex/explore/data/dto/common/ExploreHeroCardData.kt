/*
 * Carries a hero card's display content for Moshi: type, action, title and subtitle must be
 * present, while image, showPlayable and tag may be absent or null.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreHeroCardData(
    @Json(name = "type") val type: String,
    @Json(name = "image") val image: Image?,
    @Json(name = "action") val action: Action,
    @Json(name = "showPlayable") val showPlayable: ShowPlayable?,
    @Json(name = "tag") val tag: String?,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String
)
