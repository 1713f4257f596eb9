/*
 * Empties the comment model's reply list, leaving every other State field untouched.
 */
package com.belvarex.community.connect.replies.presentation

/**
 * @suppress
 */
internal object ClearRepliesUpdate : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(commentUIModel = state.commentUIModel.copy(replies = emptyList()))
    }
}
