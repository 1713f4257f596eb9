package com.belvarex.community.common.streams.domain

import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.post.network.PostService

import io.reactivex.Single

/**
 * Wraps the streams' PostService so callers get the post list or single post instead of the keyed response body
 * (the image-over-video flag, iuv, is left out of the queries).
 */
class LoadFeedUseCase(
    private val postClient: PostService
) {

    fun loadTrendingPosts(
        sinceId: String?,
        isp: Int?,
        count: Int?
    ): Single<List<Post>> {
        return postClient.getTrendingPosts(sinceId, isp, count, null)
            .map { it["posts"] }
    }

    fun loadRecentPosts(
        sinceId: String?,
        isp: Int?,
        count: Int?
    ): Single<List<Post>> {
        return postClient.getRecentPosts(sinceId, isp, count, null)
            .map { it["posts"] }
    }

    fun loadFollowingPosts(
        sinceId: String?,
        count: Int?
    ): Single<List<Post>> {
        return postClient.getFollowingPosts(sinceId, count, null)
            .map { it["posts"] }
    }

    fun loadPost(
        postId: String
    ): Single<Post> {
        // Single-post responses use the key "post", not "posts".
        return postClient.getPost(postId)
            .map { it["post"] }
    }
}
