/*
 * Forwards pin and unpin requests straight to the post repository.
 */
package com.belvarex.community.feed.group.domain

import com.belvarex.community.post.data.PostRepository

class PinPostUseCaseImpl(
    private val postRepository: PostRepository
) : PinPostUseCase {

    override suspend fun pinPost(groupId: String, postId: String) {
        postRepository.pinPost(groupId, postId)
    }

    /**
     * Maps to the repository's unpinPost; any failure propagates to the caller.
     */
    override suspend fun unPinPost(groupId: String, postId: String) {
        postRepository.unpinPost(groupId, postId)
    }
}
