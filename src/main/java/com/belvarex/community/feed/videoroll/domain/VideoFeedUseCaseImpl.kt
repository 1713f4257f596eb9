/*
 * Chooses the data source by groupId. A null groupId loads the main video feed, and any other
 * value calls the group endpoint with that id. Only the posts list of the repository response is
 * returned. For example, groupId "g1" leads to getVideoPostForGroup("g1", postId, sinceId).
 */
package com.belvarex.community.feed.videoroll.domain

import com.belvarex.community.post.data.model.Post

class VideoFeedUseCaseImpl(private val postRepository: VideoPostRepository) : VideoFeedUseCase {

    override suspend fun loadVideoFeed(postId: String, sinceId: String?, groupId: String?): List<Post> {
        // Load the list of video posts either for the group or main feed
        return when (groupId) {
            null -> {
                postRepository.getVideoPosts(postId, sinceId).posts
            }
            else -> {
                postRepository.getVideoPostForGroup(groupId, postId, sinceId).posts
                        ?: postRepository.getVideoPosts(postId, sinceId).posts
            }
        }
    }
}
