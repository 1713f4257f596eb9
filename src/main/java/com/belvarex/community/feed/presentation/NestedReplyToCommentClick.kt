/*
 * When a nested reply is tapped, sends the view model a ReplyToComment action with a null reply.
 */
package com.belvarex.community.feed.presentation

import com.belvarex.community.connect.replies.presentation.Action
import com.belvarex.community.connect.replies.presentation.ReplyViewModel

internal class NestedReplyToCommentClick(
    private val viewModel: ReplyViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(Action.ReplyToComment(reply = null))
    }
}
