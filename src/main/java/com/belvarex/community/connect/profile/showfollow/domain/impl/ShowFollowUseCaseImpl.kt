/*
 * Implements the show-follow use case. List loads go to the profile client and return only the
 * users from each response. Identity checks go to the user manager.
 */
package com.belvarex.community.connect.profile.showfollow.domain.impl

import com.belvarex.community.connect.profile.network.ProfileClient
import com.belvarex.community.connect.profile.showfollow.domain.ShowFollowUseCase
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser

internal class ShowFollowUseCaseImpl(
    private val profileClient: ProfileClient,
    private val communityUserManager: CommunityUserManager
) : ShowFollowUseCase {

    override suspend fun loadFollowing(userId: String, page: Int): List<CommunityUser> {
        return profileClient.getFollowing(userId, page, null).users
    }

    override suspend fun loadFollowers(userId: String, page: Int): List<CommunityUser> {
        return profileClient.getFollowers(userId, page, null).users
    }

    override suspend fun isCurrentUser(userId: String): Boolean {
        // The match ignores case. When no community user is available the uuid is null, so the
        // result is false.
        return userId.equals(communityUserManager.getCommunityUser()?.uuid, true)
    }
}
