/*
 * Holds a JSON object whose users array is parsed into GroupUser values.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupUserListResponse(
    val users: List<GroupUser>
)
