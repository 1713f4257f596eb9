/*
 * Stores the children-loading result in a new State whose other fields, the comment model among
 * them, are defaults.
 */
package com.belvarex.community.connect.replies.presentation

import com.airbnb.mvrx.Async

/**
 * @suppress
 */
internal object LoadChildrenResultUpdate: (State, Async<State.ReplyChildrenLoaded>) -> State {
    override fun invoke(state: State, result: Async<State.ReplyChildrenLoaded>): State {
       return State(replyChildrenLoaded = result)
    }
}
