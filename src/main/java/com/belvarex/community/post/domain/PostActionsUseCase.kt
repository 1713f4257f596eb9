/*
 * Declares suspending like and reaction updates applied to a given Post.
 */
package com.belvarex.community.post.domain

import com.belvarex.community.post.data.model.Post

interface PostActionsUseCase {
    suspend fun likePost(post: Post, liked: Boolean)
    suspend fun updateReactionPost(post: Post)
}
