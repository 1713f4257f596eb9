/*
 * Body of a group edit request, where categories is the only field allowed to be null.
 */
package com.belvarex.community.groups.groupinfo.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditGroupInfoRequest(
    val title: String,
    val description: String,
    val categories : List<String>?,
    val isPublic: Boolean
)
