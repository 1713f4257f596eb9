/*
 * Implements the follow-list repository by forwarding each call to ProfileClient with user ID,
 * page and count unchanged, and returning its response as is.
 */
package com.belvarex.community.common.globalprofile.followers.data.impl

import com.belvarex.community.common.globalprofile.followers.data.FollowingFollowersRepository
import com.belvarex.community.connect.profile.network.ProfileClient
import com.belvarex.community.post.data.model.CommunityUserListResponse

class FollowingFollowersRepositoryImpl(
    private val profileClient: ProfileClient
) : FollowingFollowersRepository {

    /**
     * The override inherits the interface's null default for count, so callers that omit it send
     * null on to ProfileClient.
     */
    override suspend fun getFollowing(
        userId: String,
        page: Int,
        count: Int?
    ): CommunityUserListResponse = profileClient.getFollowing(
        userId = userId,
        page = page,
        count = count
    )

    override suspend fun getFollowers(
        userId: String,
        page: Int,
        count: Int?
    ): CommunityUserListResponse = profileClient.getFollowers(
        userId = userId,
        page = page,
        count = count
    )
}
