package com.belvarex.community.feed.userprofile.domain

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship

/**
 * Loads profile data and posts for the user feed and changes the relationship with another user.
 * sinceId and ip are passed unchanged to the post repository, so their meaning and paging rules
 * are defined there.
 */
interface UserFeedUseCase {

    /**
     * Loads the current user from remote
     */
    suspend fun loadSelf(): CommunityUser?

    /**
     * Loads posts for user
     */
    suspend fun loadPosts(userId: String, sinceId: String?, ip: Int?): List<Post>

    /**
     * Loads user from remote.
     */
    suspend fun loadUser(username: String): CommunityUser

    /**
     * Handles updates to relationship for user
     */
    suspend fun updateRelationship(
        relationship: CommunityUserRelationship,
        user: CommunityUser
    ): CommunityUser
}
