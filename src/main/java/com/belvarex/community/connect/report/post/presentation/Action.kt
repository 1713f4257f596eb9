/*
 * Defines the one intent the report screen sends: report this post under a category.
 */
package com.belvarex.community.connect.report.post.presentation

import com.belvarex.community.connect.report.ReportCategory
import com.belvarex.community.post.data.model.Post

sealed class Action {
    data class ReportPost(val post: Post, val category: ReportCategory) : Action()
}
