/*
 * Tap handler for a top-level reply that sends the view model a ReplyToComment action carrying a
 * null reply.
 */
package com.belvarex.community.feed.presentation

import com.belvarex.community.connect.replies.presentation.Action
import com.belvarex.community.connect.replies.presentation.ReplyViewModel

internal class ReplyToCommentClick(
    private val viewModel: ReplyViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(Action.ReplyToComment(reply = null))
    }
}
