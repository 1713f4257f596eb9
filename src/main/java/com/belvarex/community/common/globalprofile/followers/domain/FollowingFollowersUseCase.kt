/*
 * Declares the domain contract that turns one page of following or followers into a plain list of
 * users.
 */
package com.belvarex.community.common.globalprofile.followers.domain

import com.belvarex.community.user.model.CommunityUser

interface FollowingFollowersUseCase {
    suspend fun getFollowing(userId: String, page: Int, count: Int? = null): List<CommunityUser>
    suspend fun getFollowers(userId: String, page: Int, count: Int? = null): List<CommunityUser>
}
