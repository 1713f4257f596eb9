package com.belvarex.community.post.domain.impl

import com.belvarex.community.post.data.PostRepository
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.domain.PostUseCase

class PostUseCaseImpl(
    private val postRepository: PostRepository
) : PostUseCase {

    /**
     * ip is passed through unchanged and may be null; the response carries the post.
     */
    override suspend fun loadPost(postId: String, ip: Int?): Post {
        return postRepository.getPost(postId, ip).post
    }
}
