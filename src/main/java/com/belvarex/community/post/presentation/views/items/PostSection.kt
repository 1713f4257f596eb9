/*
 * Builds and maintains the list of display items for one community post inside a Groupie group.
 * The constructor lays the items out in a fixed order: optional pin, author info, media, text,
 * poll, reactions, actions, reply previews and inline reply box. Later calls find items by
 * scanning the group for their type, then refresh, replace or insert items around those anchors.
 * The poll voting flow goes from option items to a loading placeholder (showVoteLoadingState),
 * then to either result items (updatePostWithPollResults) or option items plus an error row
 * (showPollVoteError).
 */
package com.belvarex.community.post.presentation.views.items

import com.belvarex.analytics.Analytics
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.PollResult
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.post.data.model.hasVoted
import com.belvarex.community.post.data.model.isEmpty
import com.belvarex.community.post.data.model.totalVotes
import com.belvarex.community.post.presentation.FirstTimeLikePostHelper
import com.belvarex.community.post.presentation.uimodel.GroupPinUiModelMapper
import com.belvarex.community.post.presentation.uimodel.PollResponseCountUiModel
import com.belvarex.community.post.presentation.views.listener.PostDoubleTapLikeListener
import com.belvarex.community.user.model.CommunityUser
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.Item
import com.xwray.groupie.NestedGroup
import com.xwray.groupie.Section
import kotlinx.coroutines.CoroutineScope

class PostSection(
        private val isExpandable: Boolean = false,
        var post: Post,
        userInfoItemListener: UserInfoItem.Listener,
        postTextItemListener: PostTextItem.Listener,
        private val postActionsItemListener: PostActionsItem.Listener,
        postDoubleTapLikeListener: PostDoubleTapLikeListener,
        private val postInlineReplyItemListener: PostInlineReplyItem.Listener,
        private val replyPreviewItemListener: ReplyPreviewItem.Listener,
        reactionsListener: PostReactionsItem.Listener,
        private val pollOptionItemListener: PostPollOptionItem.Listener,
        postVideoListener: PostVideoItem.Listener?,
        postSource: String,
        analytics: Analytics,
        private val firstTimeLikePostHelper: FirstTimeLikePostHelper,
        isPostAuthor: Boolean,
        private val communityUser: CommunityUser?,
        private val group: Group? = null,
        private val groupUuid: String? = null,
        private val roundedCornerDesign: Boolean = false,
        private val coroutineScope: CoroutineScope
) {
    /**
     * Either an ExpandableGroup headed by the pin item or a plain Section. Every index-based
     * method below checks which one it is, because the ExpandableGroup counts its header at index
     * 0 while its add positions count only the children.
     */
    val postGroup: NestedGroup

    init {
        // Only expandable sections for posts with a pinnedBy value get the collapsible pin header.
        // When collapsed, the group counts only that header, so the type searches below find
        // nothing and the update methods return null.
        postGroup = if (isExpandable && post.pinnedBy != null)
            ExpandableGroup(GroupPinItem(GroupPinUiModelMapper.getGroupPinUiModel(post, false)), isExpandable)
        else
            Section()

        // A non-expandable section shows a pinned scheduled post's pin as an ordinary first item
        // instead of a header.
        if (showPinForScheduledPost) {
            postGroup.add(GroupPinItem(GroupPinUiModelMapper.getGroupPinUiModel(post, true)))
        }

        postGroup.add(UserInfoItem(post, postSource, userInfoItemListener, group, roundedCornerDesign = roundedCornerDesign, coroutineScope = coroutineScope))

        when {
            post.isPhotoType -> {
                postGroup.add(PostImageItem(post, postDoubleTapLikeListener))
            }
            post.isVideoType -> {
                postGroup.add(PostVideoItem(post, group, postVideoListener, postDoubleTapLikeListener, postSource, analytics, groupUuid, roundedCornerDesign = roundedCornerDesign))
            }
        }

        if (post.content != null) {
            postGroup.add(PostTextItem(post, group, postTextItemListener, analytics, groupUuid))
        }
        val poll = post.poll
        if (poll != null && !poll.isEmpty()) {
            // Voters and the post author see results rather than selectable options. Each
            // percentage is truncated, so 1 vote of 3 gives 33.33 and shows 33.
            if (poll.hasVoted || isPostAuthor) {
                postGroup.addAll(poll.pollOptions.map { PollResultStateItem(PollResult(it.title, it.uuid, it.hasVoted, (it.votesCount.toFloat() / poll.totalVotes * 100).toInt())) })
            } else {
                postGroup.addAll(poll.pollOptions.map { PostPollOptionItem(it, post.uuid, pollOptionItemListener) })
            }
            postGroup.add(PollResponseCountItem(PollResponseCountUiModel(poll)))
        }
        postGroup.add(PostReactionsItem(post, reactionsListener))
        postGroup.add(PostActionsItem(post, firstTimeLikePostHelper, postActionsItemListener))
        if (post.replies.isNotEmpty()) {
            postGroup.addAll(post.replies.map { ReplyPreviewItem(post, it, group, groupUuid, replyPreviewItemListener) })
        }
        postGroup.add(PostInlineReplyItem(post, communityUser, postInlineReplyItemListener, roundedCornerDesign))

        // Must run after the items are added, because it looks up the UserInfoItem in the group.
        setupGroup()
    }

    /**
     * A computed getter with no backing field, so init can read it even though it is declared
     * later. It uses the post as it is at that moment.
     */
    private val showPinForScheduledPost
        get() = !isExpandable && post.isPinned && post.isScheduled

    /**
     * Only the item's copy of the post is replaced; this section's post property is left
     * unchanged.
     */
    fun updateUserInfo(post: Post) {
        getUserInfoItem()?.apply {
            this.post = post
            notifyChanged()
        }
    }

    fun updateTextContent() = getPostTextItem()?.notifyChanged()

    fun updatePostActions() = getPostActionsItem()?.notifyChanged()

    /**
     * The replacement is appended at the end of the group, after any reply previews and the inline
     * reply box, not at the old position.
     */
    fun removeAndAddPostActions() {
        getPostActionsItem()?.let { postGroup.remove(it) }
        postGroup.add(PostActionsItem(post, firstTimeLikePostHelper, postActionsItemListener))
    }

    /**
     * The post is read back from the actions item after likePost runs, so it reflects that item's
     * state. It is null if no actions item exists.
     */
    fun likePostAction(): Post? {
        getPostActionsItem()?.also {
            it.likePost()
        }
        getPostActionsItem()?.run {
            notifyChanged()
        }
        return getPostActionsItem()?.post
    }

    /**
     * Unlike updateUserInfo, this also replaces the section's post, so items built later use the
     * new reactions.
     */
    fun updatePostReaction(post: Post) {
        this.post = post
        getPostReactionsItem()?.updateView(post)
    }

    fun addReply(reply: Reply): Unit? {
        // Subtracting the offset turns a getItem index, which counts the expandable header, into a
        // children position for add.
        val offset = if (postGroup is ExpandableGroup) 1 else 0
        // Insert after the last reply preview, or after the actions row when there is none yet
        return (0 until postGroup.groupCount).lastOrNull { postGroup.getItem(it) is ReplyPreviewItem }?.let {
            postGroup.add(it + 1 - offset, ReplyPreviewItem(post, reply, group, groupUuid, replyPreviewItemListener))
        } ?: (0 until postGroup.groupCount).firstOrNull { postGroup.getItem(it) is PostActionsItem }?.let {
            postGroup.add(it + 1 - offset, ReplyPreviewItem(post, reply, group, groupUuid, replyPreviewItemListener))
            if ((0 until postGroup.groupCount).none { index -> postGroup.getItem(index) is PostInlineReplyItem })
                postGroup.add(it + 2 - offset, PostInlineReplyItem(post, communityUser, postInlineReplyItemListener, roundedCornerDesign))
        }
    }

    fun updateRepliesPreview(replies: List<Reply>): Unit? {
        val offset = if (postGroup is ExpandableGroup) 1 else 0
        // Removes the inline reply box too, so it can be re-added below the new list. For example,
        // with actions at index 5 and two replies in a Section, the replies land at 6 and 7 and
        // the box at 8.
        removeAllRepliesPreview()
        return (0 until postGroup.groupCount).firstOrNull { postGroup.getItem(it) is PostActionsItem }?.let { actionsIndex ->
            postGroup.addAll(actionsIndex + 1 - offset, replies.map { ReplyPreviewItem(post, it, group, groupUuid, replyPreviewItemListener) })
            postGroup.add(actionsIndex + replies.size + 1 - offset, PostInlineReplyItem(post, communityUser, postInlineReplyItemListener, roundedCornerDesign))
        }
    }

    /**
     * Items are collected first and removed in one call, so indices do not shift during the scan.
     */
    private fun removeAllRepliesPreview() {
        // collect items to remove
        val itemsToRemove = ArrayList<Item<*>>()
        for (i in 0 until postGroup.groupCount){
            val item = postGroup.getItem(i)
            if(item is ReplyPreviewItem){
                itemsToRemove.add(item)
            }
            if(item is PostInlineReplyItem){
                itemsToRemove.add(item)
            }
        }
        postGroup.removeAll(itemsToRemove)
    }

    /**
     * Touches only options already flagged as selected. It keeps the flag on the one matching
     * optionId, clears it on the others, and redraws each touched item without animation.
     */
    fun onSelectPollOption(optionId: String) {
        for (index in 0 until postGroup.groupCount) {
            val item = postGroup.getItem(index)
            if (item is PostPollOptionItem && item.pollOption.hasSelected) {
                if (item.pollOption.uuid != optionId)item.pollOption.hasSelected = false
                item.setAnimate(false)
                item.notifyChanged()
            }
        }
    }

    fun showVoteLoadingState(): Unit? {
        val offset = if (postGroup is ExpandableGroup) 1 else 0

        // Indices come from getItem, so this assumes each group entry is a single item.
        val voteItems = mutableListOf<Item<*>>()
        // Stays 0 if no reactions item is found, which puts the placeholder at the top.
        var reactionsIndex = 0
        for (index in 0 until postGroup.groupCount) {
            val item = postGroup.getItem(index)
            if (item is PostPollOptionItem) {
                voteItems.add(item)
            }
            if (item is PostReactionsItem) {
                reactionsIndex = index
            }
        }

        // Sizes the placeholder from the number of options, so 3 options give 40 + 144 = 184.
        val voteContainerHeight = 40 + (voteItems.size * 48)
        // The placeholder is inserted before the old items are removed, so reactionsIndex is still
        // valid. It then ends up where the options and the response count were.
        postGroup.add(reactionsIndex - offset, PollVoteLoadingItem(voteContainerHeight))
        postGroup.removeAll(voteItems)
        getPollResponseCountItem()?.let {
            postGroup.remove(it)
        }
        // Clears an error row left by an earlier failed vote. The return value is only non-null
        // when such a row was removed.
        return getVoteErrorItem()?.let {
            postGroup.remove(it)
        }
    }

    fun updatePostWithPollResults(poll: Poll): Unit? {
        val offset = if (postGroup is ExpandableGroup) 1 else 0
        // Does nothing and returns null unless showVoteLoadingState has put a placeholder in the
        // group.
        return (0 until postGroup.groupCount).firstOrNull { postGroup.getItem(it) is PollVoteLoadingItem }?.let { index ->
            postGroup.remove(postGroup.getItem(index))
            // The results animate in and are followed by a fresh response count, filling the
            // placeholder's slot.
            val pollResultsItems = listOf(
                    *poll.pollOptions.map { PollResultStateItem(PollResult(it.title, it.uuid, it.hasVoted, (it.votesCount.toFloat() / poll.totalVotes * 100).toInt())).apply { setAnimate(true) } }.toTypedArray(),
                    PollResponseCountItem(PollResponseCountUiModel(poll))
            )
            postGroup.addAll(index - offset, pollResultsItems)
        }
    }

    fun showPollVoteError(pollOptionId: String): Unit? {
        val offset = if (postGroup is ExpandableGroup) 1 else 0
        // Rebuilds the options from the post held by this section, not from any poll returned by
        // the server.
        val poll = post.poll
        if (poll != null) {
            return (0 until postGroup.groupCount).firstOrNull { postGroup.getItem(it) is PollVoteLoadingItem }?.let { index ->
                postGroup.remove(postGroup.getItem(index))
                val pollResultsItems = listOf(
                        *poll.pollOptions.map { PostPollOptionItem(it, post.uuid, pollOptionItemListener).apply { if (this.pollOption.uuid == pollOptionId) this.pollOption.hasSelected = true } }.toTypedArray(),
                        VoteErrorItem()
                )
                postGroup.addAll(index - offset, pollResultsItems)
            }
        }
        // Reached when the poll is null, and also when no loading placeholder exists, since the
        // inner result is then null too.
        return null
    }

    private fun setupGroup() {
        getUserInfoItem()?.let {
            it.isGroup = group != null
            // Both flags are false when no group was passed in.
            it.isGroupAdmin = group != null && group.isGroupAdmin()
        }
    }

    /**
     * Each lookup returns the first item of that type scanning in group order, or null if none is
     * present.
     */
    private fun getUserInfoItem() =
            (0 until postGroup.groupCount).firstOrNull { postGroup.getItem(it) is UserInfoItem }?.let { postGroup.getItem(it) as? UserInfoItem }

    private fun getPostTextItem() =
            (0 until postGroup.groupCount).firstOrNull { postGroup.getItem(it) is PostTextItem }?.let { postGroup.getItem(it) as? PostTextItem }

    private fun getPostActionsItem() =
            (0 until postGroup.groupCount).firstOrNull { postGroup.getItem(it) is PostActionsItem }?.let { postGroup.getItem(it) as? PostActionsItem }

    private fun getVoteErrorItem() =
            (0 until postGroup.groupCount).firstOrNull { postGroup.getItem(it) is VoteErrorItem }?.let { postGroup.getItem(it) as? VoteErrorItem }

    private fun getPostReactionsItem() =
            (0 until postGroup.groupCount).firstOrNull { postGroup.getItem(it) is PostReactionsItem }?.let { postGroup.getItem(it) as? PostReactionsItem }

    private fun getPollResponseCountItem() =
            (0 until postGroup.groupCount).firstOrNull { postGroup.getItem(it) is PollResponseCountItem }?.let { postGroup.getItem(it) as? PollResponseCountItem }

}
