package com.belvarex.community.feed

import com.belvarex.community.post.data.model.Post

/**
 * Arguments for the connect fragment.
 *
 * @param tab the tab to show.
 * @param post an optional post.
 */

data class ConnectFragmentArgs(
    val tab: FeedTab,
    val post: Post?
)
