/*
 * Returns a new State carrying only the reply-removal result; the incoming state is not read.
 */
package com.belvarex.community.connect.replies.presentation

import com.airbnb.mvrx.Async

internal object RemoveReplyResultReducer : (State, Async<State.ReplyRemoved>) -> State {
    override fun invoke(state: State, result: Async<State.ReplyRemoved>) = State(replyRemoved = result)
}
