package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass

/**
 * Connect settings response representation
 */
@JsonClass(generateAdapter = true)
data class ConnectSettings(

    val totalPosts: Int = 0,
    val totalFollowing: Int = 0,
    val totalFollowers: Int = 0,
    val isPrivate: Boolean = false,
    val isDeleted: Boolean = false,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
    val relationship: Relationship? = null,
    val isActive: Boolean? = null,
    val totalRequestors: Int = 0,
    val totalUnreadNotifications: Int = 0
)
