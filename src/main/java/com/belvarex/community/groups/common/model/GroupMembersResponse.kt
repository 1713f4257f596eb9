/*
 * Pairs an optional list of GroupUser with an optional GroupMeta, mapped to JSON by a Moshi
 * adapter.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupMembersResponse(val results: List<GroupUser>?, val meta: GroupMeta?)
