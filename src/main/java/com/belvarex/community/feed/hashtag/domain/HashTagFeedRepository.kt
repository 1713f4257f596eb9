/*
 * Fetches hashtag posts from PostService, either across everything or within one group, and
 * returns only the post list from the response; sinceId and ip are forwarded unchanged.
 */
package com.belvarex.community.feed.hashtag.domain

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.network.PostService

class HashTagFeedRepository(private val postService: PostService) {

    suspend fun getPostsForHashTag(hashTag: String, sinceId: String?, ip: Int?): List<Post> {
        // The fourth argument is always null here, while the group variant passes groupId first
        // instead.
        return postService.getPostsForTag(hashTag, sinceId, ip, null).posts
    }

    suspend fun getGroupPostsForHashTag(groupId: String, hashTag: String, sinceId: String?, ip: Int?): List<Post> {
        return postService.getGroupPostsForTag(groupId, hashTag, sinceId, ip).posts
    }
}
