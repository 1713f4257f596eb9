/*
 * Turns a post and a chosen report category into a PostService report call keyed by the post's
 * uuid.
 */
package com.belvarex.community.connect.report.post.domain

import com.belvarex.community.connect.report.ReportCategory
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.ReportResponse
import com.belvarex.community.post.data.network.PostService

class ReportPostUseCase(private val postService: PostService) {

    suspend fun reportPost(post: Post, category: ReportCategory): ReportResponse {
        // Only the Other category carries free-text reason, so every other category sends an empty
        // reason string.
        val other = category as? ReportCategory.Other
        return postService.reportPost(post.uuid, category.name, other?.reason ?: "")
    }

}
