/*
 * Sends like, unlike and reaction changes for a post to the post repository, using the post's own
 * reaction type.
 */
package com.belvarex.community.post.domain.impl

import com.belvarex.community.post.data.PostRepository
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reaction
import com.belvarex.community.post.domain.PostActionsUseCase

class PostActionsUseCaseImpl(
    private val postRepository: PostRepository
) : PostActionsUseCase {

    override suspend fun likePost(post: Post, liked: Boolean) {
        when (liked) {
            // A post whose userReactionType is null is liked with LOVE.
            true -> postRepository.likePost(post.uuid, post.userReactionType ?: Reaction.Type.LOVE)
            // Unliking needs only the post id; the reaction type is not sent.
            false -> postRepository.unlikePost(post.uuid)
        }
    }

    override suspend fun updateReactionPost(post: Post) {
        postRepository.updateLikePost(post.uuid, post.userReactionType ?: Reaction.Type.LOVE)
    }
}
