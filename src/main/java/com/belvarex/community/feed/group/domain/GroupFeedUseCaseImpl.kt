/*
 * Passes group feed requests unchanged to the post repository.
 */
package com.belvarex.community.feed.group.domain

import com.belvarex.community.post.data.PostRepository
import com.belvarex.community.post.data.model.Post

class GroupFeedUseCaseImpl(
    private val postRepository: PostRepository
) : GroupFeedUseCase {

    /**
     * All four arguments, nulls included, reach getGroupPost as given.
     */
    override suspend fun loadPosts(groupId: String, sinceId: String?, isp: Int?, ip: Int?): List<Post> =
        postRepository.getGroupPost(groupId, sinceId, isp, ip)
}
