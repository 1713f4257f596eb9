/*
 * Single-callback interface that receives a refreshed list of posts.
 */
package com.belvarex.community.common.streams.listeners

import com.belvarex.community.connect.post.model.Post

interface StreamAdapterFragmentListener {
    fun dataUpdated(posts: List<Post>)
}
