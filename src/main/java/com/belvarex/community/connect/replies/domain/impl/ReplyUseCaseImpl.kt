/*
 * Maps each reply use case onto a `ReplyService` call, passing arguments straight through. Request
 * fields are unpacked from `ReplyRequestParam`, and the sort is sent as its `value`. A create
 * request has its body built as a string map first.
 */
package com.belvarex.community.connect.replies.domain.impl

import com.belvarex.community.connect.replies.domain.ReplyUseCase
import com.belvarex.community.connect.replies.model.ReplyRequestParam
import com.belvarex.community.connect.replies.network.ReplyService
import com.belvarex.community.post.data.model.ReplyResponse

class ReplyUseCaseImpl(
    private val replyService: ReplyService
) : ReplyUseCase {

    override suspend fun getReplies(param: ReplyRequestParam) =
        replyService.getCommentsV3(
            param.postUuid,
            param.sinceReplyUuid,
            param.sort.value,
            param.isp,
            param.count
        )

    override suspend fun getReplyChildren(parentReplyId: String, since: String, count: Int) =
        replyService.getCommentReplies(parentReplyId, since, count)

    override suspend fun createReply(postId: String, content: String, parentReplyId: String?): ReplyResponse {
        // The post id is sent both in the path argument and in the body.
        val createReplyBody = mutableMapOf<String, String>("post_id" to postId, "content" to content)
        // Top-level replies omit the `parent_id` key entirely instead of sending an empty value.
        if(parentReplyId != null){
            createReplyBody["parent_id"] = parentReplyId
        }
        return replyService.createComment(postId, createReplyBody)
    }

    override suspend fun removeReply(postId: String, replyId: String) {
        replyService.destroyComment(postId, replyId)
    }

    override suspend fun likeReply(replyId: String) {
        replyService.likeComment(replyId)
    }

    override suspend fun removeReplyLike(replyId: String) {
        replyService.destroyCommentLike(replyId)
    }
}
