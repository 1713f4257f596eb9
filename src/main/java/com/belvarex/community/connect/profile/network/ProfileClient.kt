/*
 * Wraps ProfileService: the following and followers lookups are suspend calls passed straight
 * through, while relationship updates and user fetches return RxJava Singles.
 */
package com.belvarex.community.connect.profile.network

import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.community.user.model.CommunityUserResponse
import io.reactivex.Single

class ProfileClient(private val profileService: ProfileService) {
    suspend fun getFollowing(userId: String, page: Int, count: Int?) =
        profileService.getFollowing(userId, page, count)

    suspend fun getFollowers(userId: String, page: Int, count: Int?) =
        profileService.getFollowers(userId, page, count)

    /**
     * Sends the status as a single query parameter named status and returns the response unmapped.
     */
    fun updateRelationship(
        userId: String,
        status: CommunityUserRelationship
    ): Single<CommunityUserResponse> =
        profileService.updateRelationship(userId, mapOf("status" to status))

    /**
     * Unwraps the CommunityUserResponse so callers receive only its user.
     */
    fun getUser(userId: String): Single<CommunityUser> =
        profileService.getUser(userId).map { it.user }
}
