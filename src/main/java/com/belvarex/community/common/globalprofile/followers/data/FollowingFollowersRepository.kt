/*
 * Declares the data-layer contract for fetching one page of a user's following or followers list
 * as a raw response.
 */
package com.belvarex.community.common.globalprofile.followers.data

import com.belvarex.community.post.data.model.CommunityUserListResponse

interface FollowingFollowersRepository {
    suspend fun getFollowing(userId: String, page: Int, count: Int? = null): CommunityUserListResponse
    suspend fun getFollowers(userId: String, page: Int, count: Int? = null): CommunityUserListResponse
}
