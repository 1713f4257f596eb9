/*
 * Handles post menu actions: deleting a post through the post repository and blocking a user
 * through the profile repository.
 */
package com.belvarex.community.post.domain.impl

import com.belvarex.community.post.data.PostRepository
import com.belvarex.community.post.data.ProfileRepository
import com.belvarex.community.post.domain.PostOptionsUseCase
import com.belvarex.community.user.model.CommunityUser

class PostOptionsUseCaseImpl(
    private val postRepository: PostRepository,
    private val profileRepository: ProfileRepository
) : PostOptionsUseCase {

    override suspend fun deletePost(postId: String) {
        postRepository.destroyPost(postId)
    }

    override suspend fun blockUser(userId: String): CommunityUser {
        // Returns only the user from the block response.
        return profileRepository.blockUser(userId).user
    }
}
