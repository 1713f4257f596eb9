package com.belvarex.community.post.presentation.views.listener

import com.belvarex.community.post.data.model.Post

/**
 * Told when a post's photo or video is double tapped to like it.
 */
interface PostDoubleTapLikeListener {
    fun onDoubleTapToLike(post: Post)
}
