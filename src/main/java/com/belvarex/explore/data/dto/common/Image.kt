/*
 * Describes an image by url, width and height, all three required by ImageJsonAdapter.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name="url")      val url: String,
    @Json(name="width")    val width: Int,
    @Json(name="height")   val height: Int
)
