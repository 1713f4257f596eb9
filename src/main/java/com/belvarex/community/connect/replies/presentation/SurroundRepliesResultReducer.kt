/*
 * Returns a new State carrying only the surrounding-replies load result; the incoming state is not
 * read.
 */
package com.belvarex.community.connect.replies.presentation

import com.airbnb.mvrx.Async

internal object SurroundRepliesResultReducer : (State, Async<State.SurroundRepliesLoaded>) -> State {
    override fun invoke(state: State, result: Async<State.SurroundRepliesLoaded>) = State(surroundRepliesLoaded = result)
}
