/*
 * Fetches scheduled posts for a group UUID by handing every argument unchanged to PostRepository.
 */
package com.belvarex.community.feed.group.scheduledposts.domain

import com.belvarex.community.post.data.PostRepository
import com.belvarex.community.post.data.model.Post

class ScheduledPostsUseCase(private val repository: PostRepository) {

    /**
     * sinceId defaults to null, but ip has no default, so callers must still pass ip explicitly.
     */
    suspend fun getScheduledPosts(
        groupUuid: String,
        sinceId: String? = null,
        ip: Int?
    ): List<Post> = repository.getScheduledPosts(groupUuid, sinceId, ip)
}
