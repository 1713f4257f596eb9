/*
 * Implements HashTagFeedUseCase by handing each call straight to HashTagFeedRepository with the
 * same arguments. It adds no caching, filtering or error handling, so exceptions from the network
 * call reach the caller.
 */
package com.belvarex.community.feed.hashtag.domain

import com.belvarex.community.post.data.model.Post

class HashTagFeedUseCaseImpl(private val hashTagFeedRepository: HashTagFeedRepository) : HashTagFeedUseCase {

    override suspend fun getPostsForHashTag(hashTag: String, sinceId: String?, ip: Int?): List<Post> {
        return hashTagFeedRepository.getPostsForHashTag(hashTag, sinceId, ip)
    }

    override suspend fun getGroupPostsForHashTag(groupId: String, hashTag: String, sinceId: String?, ip: Int?): List<Post> {
        return hashTagFeedRepository.getGroupPostsForHashTag(groupId, hashTag, sinceId, ip)
    }
}
