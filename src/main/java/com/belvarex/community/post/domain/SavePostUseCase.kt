/*
 * Declares listing saved posts and adding or removing a post's bookmark.
 */
package com.belvarex.community.post.domain

import com.belvarex.community.post.data.model.Post

interface SavePostUseCase {
    suspend fun getSavedPosts(): List<Post>
    suspend fun deleteBookmark(post: Post)
    suspend fun saveBookmark(post: Post)
}
