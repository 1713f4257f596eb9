package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonClass

/**
 * Data structure to hold the list of posts provided from one of our API endpoints.
 *
 * @property posts a list of active [Post]s
 * @constructor create a new [PostListResponse]
 */
@JsonClass(generateAdapter = true)
data class PostListResponse(
    val posts: List<Post> = emptyList()
)
