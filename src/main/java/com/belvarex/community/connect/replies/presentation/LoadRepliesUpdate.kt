/*
 * Merges a loaded page of replies into the comment model. Replies for the current post are
 * appended, and replies for another post replace the list and switch the post.
 */
package com.belvarex.community.connect.replies.presentation

import com.airbnb.mvrx.Async

internal class LoadRepliesUpdate(
    private val action: Action.LoadRepliesWithPost,
    private val viewModel: ReplyViewModel
): (State, Async<State.RepliesLoaded>) -> State{

    /**
     * With no value (loading or failure), or with an empty page for the same post, the state is
     * returned unchanged; otherwise a fresh State resets all other fields.
     */
    override fun invoke(state: State, result: Async<State.RepliesLoaded>): State =
        result.invoke()?.replies?.takeIf { it.isNotEmpty() || action.post.uuid != state.commentUIModel.post.uuid }?.let {
            // For example, if post A shows 3 replies, 2 more for A give 5, while 2 for post B give
            // 2.
            val replies = when(action.post.uuid == state.commentUIModel.post.uuid){
                true -> state.commentUIModel.getReplies() + (result.invoke()?.replies
                    ?.map { reply ->
                        viewModel.replyUIModel(reply) } ?: emptyList())
                false -> result.invoke()?.replies?.map { reply ->
                    viewModel.replyUIModel(reply) }?: emptyList()
            }

            State(
                repliesLoaded = result,
                commentUIModel = state.commentUIModel.copy(
                    post = action.post,
                    replies = replies
                )
            )
        } ?: state
}
