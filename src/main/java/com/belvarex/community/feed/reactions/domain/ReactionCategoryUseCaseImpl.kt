/*
 * Turns reaction types into the repository's string filter and unwraps each response to only its
 * likes list, dropping the rest of the response.
 */
package com.belvarex.community.feed.reactions.domain

import com.belvarex.community.connect.likedusers.model.Like
import com.belvarex.community.post.data.model.Reaction

class ReactionCategoryUseCaseImpl(private val reactionCategoryRepository: ReactionCategoryRepository) : ReactionCategoryUseCase {

    override suspend fun getLikesByReactions(postId: String, reaction: Reaction.Type, page: Int): List<Like> {
        return reactionCategoryRepository.getReactionsCategoryByPost(postId, reaction.toString(), page).likes
    }

    override suspend fun getAllLikes(postId: String, page: Int): List<Like> {
        // Passes null as the reaction, a value getLikesByReactions never sends.
        return reactionCategoryRepository.getReactionsCategoryByPost(postId, null, page).likes
    }

}
