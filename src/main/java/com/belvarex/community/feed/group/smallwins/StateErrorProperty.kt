/*
 * Reads the error held by a State, which may be null.
 */
package com.belvarex.community.feed.group.smallwins

private object StateErrorProperty : (State) -> Throwable? {

    override fun invoke(state: State): Throwable? {
        return state.error
    }
}
