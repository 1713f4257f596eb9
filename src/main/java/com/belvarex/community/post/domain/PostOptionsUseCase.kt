/*
 * Declares deleting a post by id and blocking a user, which returns a CommunityUser.
 */
package com.belvarex.community.post.domain

import com.belvarex.community.user.model.CommunityUser

interface PostOptionsUseCase {
    suspend fun deletePost(postId: String)
    suspend fun blockUser(userId: String): CommunityUser
}
