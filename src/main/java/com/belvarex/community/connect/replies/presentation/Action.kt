/*
 * Sealed set of requests that the replies screen can dispatch, so a `when` over Action must cover
 * every case. The cases carry ids, Reply or Post models, ReplyRequestParam or a ReplyUIModel from
 * State as their payload.
 */
package com.belvarex.community.connect.replies.presentation

import com.belvarex.community.connect.replies.model.ReplyRequestParam
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply

sealed class Action {
    /**
     * sinceId is non-null here, so the caller must always give a starting cursor for the children.
     */
    data class LoadChildren(
        val parentReplyUuid: String,
        val sinceId: String
    ) : Action()

    data class LoadSurroundReplies(
        val postId: String,
        val replyId: String
    ) : Action()

    data class LoadReplies(val params: ReplyRequestParam) : Action()
    data class ShowActionDialog(val reply: Reply, val post: Post?) : Action()
    /**
     * The null default lets this be built with no argument.
     */
    data class ReplyToComment(val reply: Reply? = null) : Action()
    data class Like(val replyId: String) : Action()
    data class RemoveLike(val replyId: String) : Action()
    data class LikeWithReply(val reply: Reply) : Action()
    data class Remove(val postId: String, val replyId: String) : Action()
    data class LoadRepliesWithPost(val post: Post, val params: ReplyRequestParam) : Action()
    /**
     * A data object has no fields, so this case is a single shared instance.
     */
    data object ClearReplies : Action()
    /**
     * parentReplyId is nullable, while CreateNewCommentWithReply requires it and CreateNewComment
     * has no such field.
     */
    data class Create(val postId: String, val content: String, val parentReplyId: String?) : Action()

    data class CreateNewComment(val postId: String, val content: String) : Action()
    data class CreateNewCommentWithReply(val postId: String, val content: String, val parentReplyId: String) : Action()

    data class BlockUser(val userId: String) : Action()

    data class OpenReplies(val reply: State.CommentUIModel.ReplyUIModel) : Action()
}
