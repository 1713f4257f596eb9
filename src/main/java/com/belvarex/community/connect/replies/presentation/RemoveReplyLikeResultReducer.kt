/*
 * Returns a new State carrying only the like-removal result; the incoming state's fields are not
 * carried over.
 */
package com.belvarex.community.connect.replies.presentation

import com.airbnb.mvrx.Async

internal object RemoveReplyLikeResultReducer : (State, Async<State.ReplyLikeRemoved>) -> State {
    override fun invoke(state: State, result: Async<State.ReplyLikeRemoved>) = State(replyLikeRemoved = result)
}
