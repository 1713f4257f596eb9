package com.belvarex.community.user.model

import com.squareup.moshi.JsonClass

/**
 * The community server's answer that carries one user ("user").
 */
@JsonClass(generateAdapter = true)
data class CommunityUserResponse(
    val user: CommunityUser
)
