/*
 * Describes one mini card with a non-null type, action, title and subtitle, and an image and
 * showPlayable that may be null; Moshi generates its JSON adapter.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreMiniCardData(
    @Json(name = "type") val type: String,
    @Json(name = "image") val image: Image?,
    @Json(name = "action") val action: Action,
    @Json(name = "showPlayable") val showPlayable: ShowPlayable?,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String
)
