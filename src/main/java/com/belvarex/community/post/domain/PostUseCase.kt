/*
 * Declares loading one post by id with an optional ip value.
 */
package com.belvarex.community.post.domain

import com.belvarex.community.post.data.model.Post

interface PostUseCase {
    suspend fun loadPost(postId: String, ip: Int?): Post
}
