package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.JsonClass

/**
 * A category of member tags (dietary, lifestyle...) with its tags, as the identity service lists
 * them for a member or for the category.
 */
@JsonClass(generateAdapter = true)
data class MemberTagsCategory(
    val name: MemberTagCategoryName,
    val tags: List<MemberTag>
)
