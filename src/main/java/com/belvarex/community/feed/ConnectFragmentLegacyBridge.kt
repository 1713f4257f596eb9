/*
 * Declares what older callers may ask of the connect screen: read the current tab, switch pages,
 * and handle new posts and groups the user has left.
 */
package com.belvarex.community.feed

import com.belvarex.community.feed.recent.RecentFeedFragment
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post

interface ConnectFragmentLegacyBridge {
    val currentTab: FeedTab
    fun moveToNewTab(): RecentFeedFragment?
    fun onNewPostData(post: Post?)
    fun setCurrentItem(position: Int)
    fun moveToTopOfNewTab(post: Post)
    fun removePostsOfLeftGroup(group: Group?)
}
