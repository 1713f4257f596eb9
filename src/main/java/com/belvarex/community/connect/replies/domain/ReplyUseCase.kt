/*
 * Suspending operations for a post's replies: paged listing, loading a reply's children, creating,
 * deleting, liking and unliking.
 */
package com.belvarex.community.connect.replies.domain

import com.belvarex.community.connect.replies.model.ReplyListResponse
import com.belvarex.community.connect.replies.model.ReplyRequestParam
import com.belvarex.community.post.data.model.ReplyResponse

interface ReplyUseCase {
    suspend fun getReplies(param: ReplyRequestParam): ReplyListResponse

    suspend fun getReplyChildren(
        parentReplyId: String,
        since: String,
        count: Int
    ): ReplyListResponse

    /**
     * A null `parentReplyId` creates a top-level reply, and a non-null one creates a child reply.
     */
    suspend fun createReply(
        postId: String,
        content: String,
        parentReplyId: String?
    ): ReplyResponse

    suspend fun removeReply(postId: String, replyId: String)

    suspend fun likeReply(replyId: String)

    suspend fun removeReplyLike(replyId: String)
}
