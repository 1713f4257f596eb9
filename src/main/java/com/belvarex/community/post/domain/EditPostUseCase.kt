/*
 * Declares a non-suspending call that hands a Post over for editing.
 */
package com.belvarex.community.post.domain

import com.belvarex.community.post.data.model.Post

interface EditPostUseCase {
    fun setEditPost(post: Post)
}
