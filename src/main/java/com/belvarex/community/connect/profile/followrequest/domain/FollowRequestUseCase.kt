package com.belvarex.community.connect.profile.followrequest.domain

import com.belvarex.community.connect.profile.network.ProfileService
import com.belvarex.community.post.data.model.CommunityUserListResponse
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship

import java.io.IOException

import kotlinx.coroutines.rx2.await

/**
 * Domain layer for Follow Request
 *
 * Loads follow requesters and updates relationships and the requester count
 *
 */
class FollowRequestUseCase(
    private val profileService: ProfileService,
    private val communityUserManager: CommunityUserManager
) {

    @Throws(IOException::class)
    fun updateTotalRequesters(count: Int) = communityUserManager.updateTotalRequesters(count)

    /**
     * The page is taken as a String here, while LoadFollowRequesters carries an Int, so callers
     * convert it. count is always passed as null.
     */
    suspend fun loadFollowRequesters(page: String): CommunityUserListResponse =
        profileService.getRequestedBy(page = page, count = null)

    /**
     * Sends the status as a one-entry map under the key "status", suspends until the Rx result
     * arrives, and returns only its user.
     */
    suspend fun updateRelationship(userUuid: String, status: CommunityUserRelationship): CommunityUser =
        profileService.updateRelationship(
            userUuid,
            mapOf("status" to status)
        ).await().user
}
