/*
 * Declares paged lookups of a post's likes, either narrowed by a reaction type or without one.
 */
package com.belvarex.community.feed.reactions.domain

import com.belvarex.community.connect.likedusers.model.Like
import com.belvarex.community.post.data.model.Reaction

interface ReactionCategoryUseCase {

    suspend fun getLikesByReactions(postId: String, reaction: Reaction.Type, page: Int): List<Like>
    suspend fun getAllLikes(postId: String, page: Int): List<Like>
}
