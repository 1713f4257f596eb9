/*
 * Builds a comment request map with post_id and content, adds parent_id only when a parent is
 * given, and sends it to the reply service.
 */
package com.belvarex.community.post.data

import com.belvarex.community.post.data.model.ReplyResponse
import com.belvarex.community.post.data.network.CreateReplyService

class ReplyRepository(private val replyService: CreateReplyService) {

  suspend fun createReply(postId: String, content: String, parentCommentId: String?): ReplyResponse {
    val request = mutableMapOf("post_id" to postId, "content" to content)
    parentCommentId?.let { request["parent_id"] = it }
    return replyService.createComment(postId, request)
  }

}
