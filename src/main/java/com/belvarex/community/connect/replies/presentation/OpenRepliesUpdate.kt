/*
 * Replaces the comment model's reply list with the list given at construction, keeping all other
 * state.
 */
package com.belvarex.community.connect.replies.presentation

/**
 * @suppress
 */
internal class OpenRepliesUpdate(
    private val replies: List<State.CommentUIModel.ReplyUIModel>
) : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(commentUIModel = state.commentUIModel.copy(replies = replies))
    }
}
