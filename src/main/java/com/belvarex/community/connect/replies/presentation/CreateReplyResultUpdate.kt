/*
 * Records a reply-creation result in a freshly built State, so the earlier comment model and other
 * fields fall back to defaults.
 */
package com.belvarex.community.connect.replies.presentation

import com.airbnb.mvrx.Async

/**
 * @suppress
 */
internal object CreateReplyResultUpdate : (State, Async<State.ReplyCreated>) -> State {
    override fun invoke(state: State, result: Async<State.ReplyCreated>): State {
        return State(replyCreated = result)
    }
}
