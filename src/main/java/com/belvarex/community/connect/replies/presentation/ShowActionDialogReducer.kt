/*
 * Returns a new State holding only the dialog given at construction, ignoring the incoming state.
 */
package com.belvarex.community.connect.replies.presentation

internal class ShowActionDialogReducer(private val replyActionDialog: State.ShowActionDialog) : (State) -> State {
    override fun invoke(state: State) = State(showActionDialog = replyActionDialog)
}
