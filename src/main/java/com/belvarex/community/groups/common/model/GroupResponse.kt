package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonClass
import com.belvarex.community.post.data.model.Group

/**
 * Wrapper model for list of groups returned from API
 */
@JsonClass(generateAdapter = true)
data class GroupResponse(
  val results: List<Group>?,
  val meta: GroupMeta?
)
