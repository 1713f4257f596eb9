/*
 * Sends the view model a LikeWithReply action for a liked nested reply. This is the same action
 * that LikeReplyClick dispatches.
 */
package com.belvarex.community.feed.presentation

import com.belvarex.community.connect.replies.presentation.Action
import com.belvarex.community.connect.replies.presentation.ReplyViewModel
import com.belvarex.community.post.data.model.Reply

internal class NestedLikeReplyClick(
    private val viewModel: ReplyViewModel,
) : (Reply) -> Unit {
    override fun invoke(likedReply: Reply) {
        viewModel.dispatch(Action.LikeWithReply(reply = likedReply))
    }
}
