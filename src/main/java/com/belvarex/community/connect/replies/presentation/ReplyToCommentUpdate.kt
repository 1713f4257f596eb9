/*
 * Swaps in the given reply list and marks the action's reply as the one being answered, leaving
 * the other State fields as they were.
 */
package com.belvarex.community.connect.replies.presentation

/**
 * @suppress
 */
internal class ReplyToCommentUpdate(
    private val mutatedReplies: List<State.CommentUIModel.ReplyUIModel>,
    private val action: Action.ReplyToComment
): (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(
            commentUIModel = state.commentUIModel.copy(
                replies = mutatedReplies,
                commentToReplyTo = action.reply
            )
        )
    }
}
