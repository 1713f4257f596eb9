package com.belvarex.community.connect.post.network

import com.belvarex.community.post.data.model.PostResponse
import com.belvarex.community.post.data.network.PostService

class PostClient(private val postService: PostService) {

    /**
     * Only the post id is sent; the second argument is always null.
     */
    suspend fun getPost(postId: String): PostResponse {
        return postService.getPost(postId, null)
    }
}
