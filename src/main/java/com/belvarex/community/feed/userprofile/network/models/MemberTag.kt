/*
 * Tag record whose id, name and displayName are all required and non-null.
 */
package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberTag(
    val id: Int,
    val name: String,
    val displayName: String
)
