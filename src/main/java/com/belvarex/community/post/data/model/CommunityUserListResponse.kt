/*
 * Wraps the list of community users carried in a response body.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonClass
import com.belvarex.community.user.model.CommunityUser

@JsonClass(generateAdapter = true)
data class CommunityUserListResponse(
    val users: List<CommunityUser>
)
