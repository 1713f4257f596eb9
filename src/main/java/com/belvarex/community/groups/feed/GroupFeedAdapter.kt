/*
 * Adds pin and unpin handling to StreamPostsAdapter for a group feed. Both update methods build a
 * new list from the current posts. swap then diffs it against the old list with
 * GroupPostDiffCallback, replaces the contents of posts and dispatches the changes to this
 * adapter. Only after that is the listener called with the updated list.
 */
package com.belvarex.community.groups.feed

import android.app.Activity
import androidx.recyclerview.widget.DiffUtil
import com.belvarex.community.common.extensions.clearAndAddAll
import com.belvarex.community.common.streams.adapters.StreamPostsAdapter
import com.belvarex.community.common.streams.listeners.StreamAdapterListener
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.profile.store.CommunityUserStore
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.common.utils.GroupPostDiffCallback
import com.belvarex.community.studio.analytics.StudioAnalytics

class GroupFeedAdapter(val group: Group?, activity: Activity, streamAdapterListener: StreamAdapterListener?, studioAnalytics: StudioAnalytics?) : StreamPostsAdapter(activity, streamAdapterListener, studioAnalytics) {

    /**
     * Keeps one pinned post: any earlier pin is cleared, the post is removed from its position by
     * equality, and a copy carrying the stored user's uuid is inserted at index 0.
     */
    fun updateOnPinPost(pinnedPost: Post) {
        val updatedList = mutableListOf<Post>()
        updatedList.addAll(posts)
        updatedList.nullifyPinnedPostPinnedByField()
        updatedList.remove(pinnedPost)
        val updatedPost = pinnedPost.copy()
        // pinnedBy becomes null when no user is stored.
        updatedPost.pinnedBy = CommunityUserStore(activity).readUser()?.uuid
        updatedList.add(0, updatedPost)
        swap(updatedList)
        // The listener receives the original pinnedPost, not the marked copy.
        listener?.onPinPost(posts, pinnedPost)
    }

    fun updateOnUnpinPost(unpinnedPost: Post) {
        val updatedList = mutableListOf<Post>()
        updatedList.addAll(posts)
        // The post's own pinnedBy is cleared in place, and the post is dropped from the feed
        // rather than moved back.
        unpinnedPost.pinnedBy = null
        updatedList.remove(unpinnedPost)
        swap(updatedList)
        listener?.onUnpinPost(posts, unpinnedPost)
    }

    private fun swap(newPostList: List<Post>) {
        // The diff must be computed before posts is overwritten, because the callback compares the
        // old contents with the new list.
        val result = DiffUtil.calculateDiff(GroupPostDiffCallback(posts, newPostList))
        posts.clearAndAddAll(newPostList)
        result.dispatchUpdatesTo(this)
    }
}
