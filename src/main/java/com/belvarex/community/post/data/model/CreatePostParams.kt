/*
 * Request body for creating a post. Only type has no default, and the @Json names map camelCase
 * properties to snake_case keys. pin defaults to "0" and cannot be null.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePostParams(
    val type: Post.Type,
    val content: String? = null,
    @Json(name = "temp_media_url") val tempMediaUrl: String? = null,
    @Json(name = "shared_disabled") val shareDisabled: Boolean? = null,
    @Json(name = "is_video_only") val videoOnly: Boolean? = null,
    val pin: String = "0",
    val date: Long? = null,
    val poll: Poll? = null
)
