/*
 * Keeps the video roll's post items in one list that backs a single Groupie section. Every add or
 * remove pushes the whole list into the section with update, which diffs it against what the
 * section shows. Edits look up the first item with the same post uuid, change its post in place
 * and call notifyChanged on that item alone, with no section update.
 */
package com.belvarex.community.feed.videoroll

import com.belvarex.community.feed.videoroll.view.VideoRollPostItem
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reaction
import com.belvarex.community.user.model.CommunityUser
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

class VideoFeedAdapter : GroupAdapter<GroupieViewHolder>() {

    /**
     * This list is the source of truth. The section only sees it through update, so changing the
     * list without calling update leaves the screen stale.
     */
    private val feedItems: MutableList<VideoRollPostItem> = mutableListOf()
    private val feedSection = Section()
    val hasMoreThanOne: Boolean get() = feedItems.size > 1
    val postsCount: Int get() = feedItems.size
    val posts : List<Post>
        get() = feedItems.map { it.post }

    init {
        // The section is attached once, here, so that every later update reaches this adapter.
        add(feedSection)
    }

    fun addItems(items: List<VideoRollPostItem>) {
        feedItems.addAll(items)
        feedSection.update(feedItems)
    }

    fun getPost(position: Int): Post = feedItems[position].post

    /**
     * The reaction is set to LOVE whatever it was before, and the like count goes up by one, for
     * example 4 to 5. Returns null and changes nothing when no item has that uuid.
     */
    fun updatePostLike(post: Post): VideoRollPostItem? =
            feedItems.find { it.post.uuid == post.uuid }?.apply {
                this.post.userReactionType = Reaction.Type.LOVE
                this.post.totalLikes++
                notifyChanged()
            }

    fun removeUserPosts(userId: String) {
        // Removes every post by that user. The match is exact here, while updatePostUser ignores
        // case.
        feedItems.removeAll { userId == it.post.user.uuid }
        feedSection.update(feedItems)
    }

    fun removePost(post: Post) {
        feedItems.removeAll { it.post.uuid == post.uuid }
        feedSection.update(feedItems)
    }

    fun updatePostUser(user: CommunityUser) {
        feedItems.forEach {
            if (it.post.user.uuid.equals(user.uuid, ignoreCase = true)) {
                it.post.user = user
                it.notifyChanged()
            }
        }
    }

    fun updatePostReplyCount(post: Post) = feedItems.find { it.post.uuid == post.uuid }?.apply {
        this.post.totalComments = post.totalComments
        this.notifyChanged()
    }

    fun updatePostContent(post: Post): VideoRollPostItem? = feedItems.find { it.post.uuid == post.uuid }?.apply {
        // A null content from the incoming post becomes an empty string rather than leaving the
        // old text.
        this.post.content = post.content ?: ""
        this.notifyChanged()
    }

    fun addItem(item: VideoRollPostItem) {
        feedItems.add(item)
        feedSection.update(feedItems)
    }

    fun getLastPostUuid(): String? {
        return feedItems.lastOrNull()?.post?.uuid
    }
}
