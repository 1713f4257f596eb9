/*
 * Commands the reaction view model accepts: load one page of likes, by reaction or not, or reset
 * state.
 */
package com.belvarex.community.feed.reactions.presentation

import com.belvarex.community.post.data.model.Reaction

sealed class Action {
    data class LoadLikesByReaction(val postId: String, val reaction: Reaction.Type, val page: Int) : Action()
    data class LoadAllLikes(val postId: String, val page: Int) : Action()
    object CleanState : Action()
}
