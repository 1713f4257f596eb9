/*
 * Declares creating a reply on a post; parentCommentId may be null.
 */
package com.belvarex.community.post.domain

import com.belvarex.community.post.data.model.Reply

interface InLineReplyUseCase {
    suspend fun createReply(postId: String, content: String, parentCommentId: String?): Reply
}
