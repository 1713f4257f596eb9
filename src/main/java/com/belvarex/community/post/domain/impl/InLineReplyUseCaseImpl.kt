/*
 * Creates a reply on a post, optionally under a parent comment, and returns just the comment from
 * the repository's response.
 */
package com.belvarex.community.post.domain.impl

import com.belvarex.community.post.data.ReplyRepository
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.post.domain.InLineReplyUseCase

class InLineReplyUseCaseImpl(
    private val replyRepository: ReplyRepository
) : InLineReplyUseCase {

    override suspend fun createReply(postId: String, content: String, parentCommentId: String?): Reply {
        // A null parentCommentId is passed on unchanged.
        return replyRepository.createReply(postId, content, parentCommentId).comment
    }
}
