/*
 * Puts a replies-loading result into a new default State, discarding the previous comment model
 * and other fields.
 */
package com.belvarex.community.connect.replies.presentation

import com.airbnb.mvrx.Async

/**
 * @suppress
 */
internal object LoadRepliesResultUpdate: (State, Async<State.RepliesLoaded>) -> State {
    override fun invoke(state: State, result: Async<State.RepliesLoaded>): State {
       return State(repliesLoaded = result)
    }
}
