/*
 * Holds the one action this view model handles: reporting a reply of a post under a category.
 */
package com.belvarex.community.connect.report.reply.presentation

import com.belvarex.community.connect.report.ReportCategory
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply

sealed class Action {
    data class ReportReply(val reply: Reply, val post: Post, val category: ReportCategory) : Action()
}
