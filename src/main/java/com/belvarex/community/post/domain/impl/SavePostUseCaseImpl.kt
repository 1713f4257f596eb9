/*
 * Adds and removes bookmarks by post uuid and fetches the saved list, each call going to the post
 * repository.
 */
package com.belvarex.community.post.domain.impl

import com.belvarex.community.post.data.PostRepository
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.domain.SavePostUseCase

class SavePostUseCaseImpl(
    private val postRepository: PostRepository
) : SavePostUseCase {

    override suspend fun saveBookmark(post: Post) {
        postRepository.createBookmarkPost(post.uuid)
    }

    override suspend fun deleteBookmark(post: Post) {
        postRepository.deleteBookmarkPost(post.uuid)
    }

    override suspend fun getSavedPosts(): List<Post> {
        // Unwraps the posts list from the repository's response.
        return postRepository.getSavedPosts().posts
    }
}
