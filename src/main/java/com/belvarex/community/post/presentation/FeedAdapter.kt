/*
 * Shows a post feed inside a Groupie adapter: one Section holds a group per post, and the private
 * feedItems list is the ordered record that section is rebuilt from. Methods that change the list
 * edit feedItems and then push its groups into the section. The exception is clearItems without
 * its flag, which leaves the shown groups in place until the next push. Per-post updates find a
 * post by uuid and change its PostSection in place, without rebuilding the section.
 */
package com.belvarex.community.post.presentation

import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.post.presentation.reactions.ReactionHelper
import com.belvarex.community.post.presentation.views.items.PostSection
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.exoplayer.player.presentation.list.CacheManager
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

open class FeedAdapter : GroupAdapter<GroupieViewHolder>(), CacheManager {

    /**
     * Holds posts in feed order, and getKeyForOrder indexes it directly.
     */
    private val feedItems = mutableListOf<PostSection>()
    private val feedSection = Section()

    init {
        // Runs before any post is added, so the section is already in the adapter when later
        // updates reach it.
        addFeedSection()
    }

    fun addPosts(postSections: List<PostSection>) {
        // Incoming posts whose uuid is already in the feed are dropped, so adding the same page
        // twice shows each post only once.
        feedItems.addAll(filterDuplicatePosts(postSections))
        feedSection.update(feedItems.map { it.postGroup })
    }

    fun updatePosts(postSections: MutableList<PostSection>) {
        // New posts are appended first, then every feed post is compared with every incoming post.
        // For example, if a feed post and an incoming post share user uuid u1 but their user
        // objects differ, the incoming user replaces the user on all posts by u1.
        addPosts(postSections)
        feedItems.forEach { existingPost ->
            postSections.forEach { newPost ->
                if (shouldUpdateUser(existingPost, newPost)) {
                    updatePostUser(newPost.post.user)
                }
            }
        }
    }

    private fun shouldUpdateUser(
        existingPost: PostSection,
        newPost: PostSection,
    ) = existingPost.post.user.uuid == newPost.post.user.uuid && existingPost.post.user != newPost.post.user

    fun addFooter(group: Group) {
        // A group already in the adapter is not set again as the footer.
        if (!isGroupAdded(group)) {
            feedSection.footer = group
        }
    }

    private fun filterDuplicatePosts(postSections: List<PostSection>): MutableList<PostSection> {
        val filteredPosts = mutableListOf<PostSection>()
        postSections.forEach { newPost ->
            if (!feedItems.any { existingPost -> existingPost.post.uuid == newPost.post.uuid }) {
                filteredPosts.add(newPost)
            }
        }
        return filteredPosts
    }

    fun clearItems(updateImmediately: Boolean = false) {
        feedItems.clear()
        // Without the flag, the section keeps showing the old groups while isEmpty already reports
        // true.
        if (updateImmediately) {
            feedSection.update(feedItems.map { it.postGroup })
        }
    }

    fun getLastPostUuid(): String? {
        return feedItems.lastOrNull()?.post?.uuid
    }

    fun isNotEmpty() = feedItems.isNotEmpty()

    fun isEmpty() = feedItems.isEmpty()

    fun getFirstPost() = feedItems.firstOrNull()?.post

    fun getPinnedPostSection() = feedItems.firstOrNull { it.post.pinnedBy != null }

    fun sectionOfPost(post: Post): PostSection? {
        val feedItem = feedItems.find { post.uuid == it.post.uuid }
        return feedItem
    }

    fun insertPostAtTop(postSection: PostSection) {
        feedItems.add(0, postSection)
        feedSection.update(feedItems.map { it.postGroup })
    }

    fun insertPostAtPosition(
        position: Int,
        postSection: PostSection,
    ) {
        feedItems.add(position, postSection)
        feedSection.update(feedItems.map { it.postGroup })
    }

    fun insertPostsAtPosition(
        position: Int,
        postSections: List<PostSection>,
    ) {
        feedItems.addAll(position, postSections)
        feedSection.update(feedItems.map { it.postGroup })
    }

    fun remove(
        postSection: PostSection,
    ) {
        // Removes the group from the section directly instead of rebuilding it. The list entry is
        // removed by equality with the given section, not by uuid.
        feedSection.remove(postSection.postGroup)
        feedItems.remove(postSection)
    }

    fun addBelowGroup(groupToAdd: Group, group: Group) {
        // When group is absent, getAdapterPosition gives -1, so groupToAdd lands at position 0.
        add(getAdapterPosition(group) + 1, groupToAdd)
    }

    fun addAbovePostFeed(group: Group) {
        // The new group takes the feed section's position, so it appears directly before the feed.
        add(getAdapterPosition(feedSection), group)
    }

    fun updatePostUser(user: CommunityUser) {
        feedItems.forEach {
            // The uuid match ignores case, unlike the exact match in shouldUpdateUser.
            if (it.post.user.uuid.equals(user.uuid, true)) {
                // Replace the post with a copy that carries the updated user
                it.post = it.post.copy(user = user)

                it.updateUserInfo(it.post)
            }
        }
    }

    fun updateModifiedPosts(modifiedPosts: Map<String, Post>) {
        modifiedPosts.forEach { modifiedPost ->
            feedItems.find { it.post.uuid == modifiedPost.key }?.apply {
                this.post = modifiedPost.value
                // Only this post's group is redrawn, and keys with no matching post are skipped.
                this.postGroup.notifyChanged()
            }
        }
    }

    fun updatePostReplyCountAndPreviews(post: Post) =
        feedItems.find { it.post.uuid == post.uuid }?.let {
            // Update total comments count
            it.post = it.post.copy(totalComments = post.totalComments)
            // For the first reply, remove and re-add the post actions
            if (it.post.replies.isEmpty()) it.removeAndAddPostActions() else it.updatePostActions()
            // Update post replies with replies
            it.post.replies.clear()
            it.post.replies.addAll(post.replies)
            it.updateRepliesPreview(it.post.replies)
        }

    fun updatePostContent(post: Post) =
        feedItems.find { it.post.uuid == post.uuid }?.let {
            // A null content is stored as an empty string.
            it.post.content = post.content ?: ""
            it.updateTextContent()
        }

    fun updateScheduledPost(post: Post) =
        feedItems.find { it.post.uuid == post.uuid }?.let {
            it.post.content = post.content ?: ""
            it.post.date = post.date
            it.updateTextContent()
        }

    fun updatePostLike(post: Post) =
        feedItems.find { it.post.uuid == post.uuid }?.let {
            // The reaction view is refreshed only when likePostAction returns a post.
            val updatedPost = it.likePostAction()
            updatedPost?.let { updatedPost -> it.updatePostReaction(updatedPost) }
        }

    fun updatePostReaction(post: Post) =
        feedItems.find { it.post.uuid == post.uuid }?.let {
            it.updatePostReaction(post)
        }

    fun deleteReaction(post: Post) =
        feedItems.find { it.post.uuid == post.uuid }?.let {
            // The reaction is deleted from the passed post, which is then drawn, not from the
            // stored one.
            ReactionHelper.deleteReact(post)
            it.updatePostReaction(post)
        }

    fun addInlineReply(
        reply: Reply,
        postId: String,
    ) = feedItems.find { it.post.uuid == postId }?.let {
        // The reply is added to both the post's reply list and the drawn previews, so the two stay
        // in step.
        it.post.replies.add(reply)
        it.addReply(reply)
    }

    fun removePost(post: Post) {
        feedItems.removeAll { it.post.uuid == post.uuid }
        feedSection.update(feedItems.map { it.postGroup })
    }

    fun removeUserPosts(userId: String) {
        feedItems.removeAll { userId == it.post.user.uuid }
        feedSection.update(feedItems.map { it.postGroup })
    }

    fun removeGroupPosts(groupUuid: String) {
        feedItems.removeAll { it.post.isGroupPost(groupUuid) }
        feedSection.update(feedItems.map { it.postGroup })
    }

    fun updatePollOption(pollOptionId: String, postId: String) {
        feedItems.find { it.post.uuid == postId }?.onSelectPollOption(pollOptionId)
    }

    fun showVoteLoadingState(postId: String) {
        feedItems.find { it.post.uuid == postId }?.showVoteLoadingState()
    }

    fun updatePollResult(postId: String, poll: Poll) {
        feedItems.find { it.post.uuid == postId }?.updatePostWithPollResults(poll)
    }

    fun showPollVoteError(postId: String, pollOptionId: String) {
        feedItems.find { it.post.uuid == postId }?.showPollVoteError(pollOptionId)
    }

    override fun getKeyForOrder(order: Int): Any {
        // Throws if order is outside the feed's indices.
        return feedItems[order].post
    }

    protected fun addFeedSection() {
        // Removes every group, including those placed around the feed, then re-adds the section
        // with its current contents.
        clear()
        add(feedSection)
    }
}

/**
 * A negative adapter position means the group is not in the adapter.
 */
fun GroupAdapter<GroupieViewHolder>.isGroupAdded(group: Group) = getAdapterPosition(group) >= 0

fun Post.isGroupPost(groupUuid: String): Boolean = this.groupId == groupUuid
