/*
 * Declares a suspending follow action keyed by a Post that returns the resulting CommunityUser.
 */
package com.belvarex.community.post.domain

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser

interface FollowUserUseCase {
    suspend fun followUser(post: Post): CommunityUser
}
