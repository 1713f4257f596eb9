/*
 * Holds the Mavericks screen state for a replies view. Each load, create, remove and like request
 * is an Async value that starts as Uninitialized, while blocking, the action dialog and the
 * comment list are plain values. CommentUIModel turns its list of ReplyUIModel into a uuid-keyed
 * map and derives its reply list and emptiness flag from it.
 */
package com.belvarex.community.connect.replies.presentation

import android.content.res.Resources
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.R
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.user.model.CommunityUser

data class State(
    val repliesLoaded: Async<RepliesLoaded> = Uninitialized,
    val replyChildrenLoaded: Async<ReplyChildrenLoaded> = Uninitialized,
    val surroundRepliesLoaded: Async<SurroundRepliesLoaded> = Uninitialized,
    val replyCreated: Async<ReplyCreated> = Uninitialized,
    val replyRemoved: Async<ReplyRemoved> = Uninitialized,
    val replyLikeCreated: Async<ReplyLikeCreated> = Uninitialized,
    val replyLikeRemoved: Async<ReplyLikeRemoved> = Uninitialized,
    val blockedUser: BlockingUser = BlockingUser(),
    val showActionDialog: ShowActionDialog? = null,
    val commentUIModel: CommentUIModel = CommentUIModel()
) : MavericksState {

    /**
     * These carry no data, so only the Async status of the like or unlike call matters.
     */
    object ReplyLikeCreated
    object ReplyLikeRemoved

    data class RepliesLoaded(val replies: List<Reply>, val hasMore: Boolean)

    data class ReplyChildrenLoaded(
        val replies: List<Reply>,
        val totalCount: Int,
        val parentUuid: String
    )

    data class SurroundRepliesLoaded(val replies: List<Reply>, val hasMore: Boolean)

    data class ReplyCreated(val reply: Reply)

    data class ReplyRemoved(val replyId: String)

    data class BlockingUser(val user: CommunityUser? = null, val isBlocking: Boolean = false) {
        /**
         * Returns null when no user or no username is set, so no confirmation text is built.
         */
        fun getMessage(resources: Resources): String? = user?.username?.let {
            resources.getString(R.string.block_member_confirmation_bar, it)
        }
    }

    data class ShowActionDialog(
        private val actionList: List<Int>,
        val reply: Reply,
        private val uuid: String,
    ) {
        /**
         * Each entry of actionList is used as a string resource id and resolved in list order.
         */
        fun getActionListString(resources: Resources): List<String> = actionList.map {
            resources.getString(it)
        }
    }

    data class CommentUIModel(
        val post: Post = Post(),
        private val replies: List<ReplyUIModel> = emptyList(),
        val commentToReplyTo: Reply? = null
    ) {
        // Keyed by reply uuid; a later reply with the same uuid replaces an earlier one
        val repliesMap: Map<String, ReplyUIModel> = replies.associateBy { it.reply.uuid }
        /**
         * Keeps the map's first-insertion order: for uuids a, b, a it returns two models in order
         * a, b, with the later a model in first place.
         */
        fun getReplies(): List<ReplyUIModel> = repliesMap.values.toList()
        /**
         * Checks the raw list, not the map, so it is true whenever any reply was given.
         */
        val hasComments: Boolean = replies.isNotEmpty()

        data class ReplyUIModel(
            val reply: Reply,
            val repliesOpen: Boolean = false,
            val likeActionEnabled: Boolean = true,
            val childrenReplyUIModels: Map<String, ReplyUIModel>,
            val disabled: Boolean = false
        )
    }
}
