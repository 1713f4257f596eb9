/*
 * Click handler that asks the view model to expand the child replies of the one reply it was built
 * with.
 */
package com.belvarex.community.feed.presentation

import com.belvarex.community.connect.replies.presentation.Action
import com.belvarex.community.connect.replies.presentation.ReplyViewModel
import com.belvarex.community.connect.replies.presentation.State

internal class OpenRepliesClick(
    private val reply: State.CommentUIModel.ReplyUIModel,
    private val viewModel: ReplyViewModel,
) : () -> Unit {
    override fun invoke() {
        // Taps on a disabled reply are ignored and dispatch nothing.
        if (!reply.disabled) {
            viewModel.dispatch(Action.OpenReplies(reply = reply))
        }
    }
}
