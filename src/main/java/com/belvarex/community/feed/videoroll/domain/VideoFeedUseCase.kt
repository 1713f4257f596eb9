/*
 * Contract for loading the video posts that follow postId, optionally within a group.
 */
package com.belvarex.community.feed.videoroll.domain

import com.belvarex.community.post.data.model.Post

interface VideoFeedUseCase {
    suspend fun loadVideoFeed(postId: String, sinceId: String?, groupId: String?): List<Post>
}
