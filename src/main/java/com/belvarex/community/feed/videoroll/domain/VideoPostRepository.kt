/*
 * Thin wrapper over VideoPostService that returns the whole response for callers to read posts
 * from. Both calls pass null as the service's last argument. The group variant puts groupId before
 * postId.
 */
package com.belvarex.community.feed.videoroll.domain

import com.belvarex.community.feed.videoroll.model.VideoPostsResponse
import com.belvarex.community.feed.videoroll.network.VideoPostService

class VideoPostRepository(
    private val videoPostService: VideoPostService
) {
    suspend fun getVideoPosts(postId: String, sinceId: String?): VideoPostsResponse {
        return videoPostService.getNextVideoPosts(postId, sinceId, null)
    }

    suspend fun getVideoPostForGroup(groupId: String, postId: String, sinceId: String?): VideoPostsResponse {
        return videoPostService.getGroupNextVideoPosts(groupId, postId, sinceId, null)
    }
}
