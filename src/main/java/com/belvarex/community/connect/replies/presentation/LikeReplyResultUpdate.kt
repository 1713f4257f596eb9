/*
 * Stores a like result in a newly built State; every other field, the comment model included,
 * returns to its default.
 */
package com.belvarex.community.connect.replies.presentation

import com.airbnb.mvrx.Async

/**
 * @suppress
 */
internal object LikeReplyResultUpdate : (State, Async<State.ReplyLikeCreated>) -> State {
    override fun invoke(state: State, result: Async<State.ReplyLikeCreated>): State {
        return State(replyLikeCreated = result)
    }
}
