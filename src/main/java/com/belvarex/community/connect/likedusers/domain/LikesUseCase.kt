/*
 * Fetches one LikeResponse of likes for a comment, taking an optional sinceDate and an optional
 * parentId.
 */
package com.belvarex.community.connect.likedusers.domain

import com.belvarex.community.connect.likedusers.model.LikeResponse

interface LikesUseCase {

    suspend fun getCommentLikes(commentId: String, sinceDate: Long?, parentId: String?): LikeResponse

}
