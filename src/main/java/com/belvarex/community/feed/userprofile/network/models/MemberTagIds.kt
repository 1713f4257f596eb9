/*
 * Wraps the required, non-null list of tag ids as one JSON object field.
 */
package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberTagIds(
    val tagIds: List<Int>
)
