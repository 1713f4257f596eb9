/*
 * Replaces the first post whose pinnedBy is set with a copy whose pinnedBy is null, leaving the
 * original object unchanged. A list with no pinned post is untouched.
 */
@file:JvmName("GroupFeedAdapterKt")

package com.belvarex.community.groups.feed

import com.belvarex.community.connect.post.model.Post

internal fun MutableList<Post>.nullifyPinnedPostPinnedByField() {
    firstOrNull { it.pinnedBy != null }?.let { currentPinnedPost ->
        val indexOfPinnedPost = indexOf(currentPinnedPost)
        val nullifiedCurrentPinnedPost = currentPinnedPost.copy()
        nullifiedCurrentPinnedPost.pinnedBy = null
        set(indexOfPinnedPost, nullifiedCurrentPinnedPost)
    }
}
