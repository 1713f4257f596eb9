/*
 * Sends a reply report to the reply service with the post uuid, reply uuid and category name, plus
 * a reason only when the category is Other.
 */
package com.belvarex.community.connect.report.reply.domain

import com.belvarex.community.connect.replies.network.ReplyService
import com.belvarex.community.connect.report.ReportCategory
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.post.data.model.ReportResponse

class ReportReplyUseCase(
    private val replyService: ReplyService
) {
    /**
     * A reply without a uuid throws here, before the service is called.
     */
    suspend fun reportReply(reply: Reply, post: Post, category: ReportCategory): ReportResponse = reply.uuid?.let { uuid -> replyService.reportReply(post.uuid, uuid, category.name, (category as? ReportCategory.Other)?.reason) } ?: throw Throwable("Reply uuid is null")
}
