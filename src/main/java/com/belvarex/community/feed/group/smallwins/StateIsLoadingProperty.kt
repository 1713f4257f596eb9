/*
 * Reads the loading flag from a State as a plain Boolean.
 */
package com.belvarex.community.feed.group.smallwins

private object StateIsLoadingProperty : (State) -> Boolean {

    override fun invoke(state: State): Boolean {
        return state.isLoading
    }
}
