/*
 * Callback that asks the reply screen's view model to block a reply's author. It does nothing when
 * the reply has no user.
 */
package com.belvarex.community.connect.replies

import com.belvarex.community.connect.replies.presentation.Action
import com.belvarex.community.post.data.model.Reply

private class BlockAuthorOfReplyFunction(
    private val reply: Reply,
    private val activity: ReplyActivity
): () -> Unit {
    override fun invoke() {
        reply.user?.let { user ->
            activity.viewModel.dispatch(Action.BlockUser(user.uuid))
        }
    }
}
