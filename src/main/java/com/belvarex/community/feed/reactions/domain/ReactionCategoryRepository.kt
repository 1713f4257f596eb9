/*
 * Fetches one page of a post's reactions by forwarding the post id, optional reaction string and
 * page number unchanged to the liked-user service.
 */
package com.belvarex.community.feed.reactions.domain

import com.belvarex.community.connect.likedusers.model.LikeResponse
import com.belvarex.community.connect.likedusers.network.LikedUserService

class ReactionCategoryRepository internal constructor(
    private val likedUserService: LikedUserService
) {

    suspend fun getReactionsCategoryByPost(postId: String, reaction:String?, page: Int): LikeResponse {
        return likedUserService.getPostReactions(postId, reaction, page)
    }

}
