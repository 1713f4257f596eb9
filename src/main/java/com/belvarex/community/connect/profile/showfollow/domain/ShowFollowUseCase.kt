/*
 * Contract for paged following and follower lists, and for checking whether an id belongs to the
 * current user.
 */
package com.belvarex.community.connect.profile.showfollow.domain

import com.belvarex.community.user.model.CommunityUser

interface ShowFollowUseCase {
    suspend fun loadFollowing(userId: String, page: Int): List<CommunityUser>
    suspend fun loadFollowers(userId: String, page: Int): List<CommunityUser>
    suspend fun isCurrentUser(userId: String): Boolean
}
