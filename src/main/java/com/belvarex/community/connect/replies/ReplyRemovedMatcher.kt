/*
 * Predicate that matches a reply whose uuid equals the removed reply's id.
 */
package com.belvarex.community.connect.replies

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.community.connect.replies.presentation.State
import com.belvarex.community.post.data.model.Reply

private class ReplyRemovedMatcher(
    private val state: Async<State.ReplyRemoved>
): (Reply) -> Boolean {
    /**
     * The cast requires the state to be a Success when this runs.
     */
    override fun invoke(reply: Reply) = reply.uuid == (state as Success).invoke().replyId
}
