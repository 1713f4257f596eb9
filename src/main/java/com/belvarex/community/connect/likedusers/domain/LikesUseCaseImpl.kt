/*
 * Implements LikesUseCase by handing the comment id, sinceDate and parentId unchanged to
 * LikedUserService and returning its LikeResponse as is; null arguments are forwarded, not
 * replaced.
 */
package com.belvarex.community.connect.likedusers.domain

import com.belvarex.community.connect.likedusers.model.LikeResponse
import com.belvarex.community.connect.likedusers.network.LikedUserService

class LikesUseCaseImpl(private val likedUserService: LikedUserService) : LikesUseCase {

    override suspend fun getCommentLikes(commentId: String, sinceDate: Long?, parentId: String?): LikeResponse =
      likedUserService.getCommentLikes(commentId, sinceDate, parentId)
}
