/*
 * Turns a like tap on a reply into a LikeWithReply action sent to the reply view model, carrying
 * the tapped reply unchanged.
 */
package com.belvarex.community.feed.presentation

import com.belvarex.community.connect.replies.presentation.Action
import com.belvarex.community.connect.replies.presentation.ReplyViewModel
import com.belvarex.community.post.data.model.Reply

internal class LikeReplyClick(
    private val viewModel: ReplyViewModel,
) : (Reply) -> Unit {
    override fun invoke(likedReply: Reply) {
        viewModel.dispatch(Action.LikeWithReply(reply = likedReply))
    }
}
