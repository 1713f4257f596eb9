/*
 * Response wrapper holding the tag list returned by the tags endpoint.
 */
package com.belvarex.community.connect.tag.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagListResponse(
    val tags: List<Tag>
)
