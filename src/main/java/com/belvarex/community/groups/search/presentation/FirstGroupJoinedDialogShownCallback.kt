package com.belvarex.community.groups.search.presentation

// Callback to be exec after dialog is shown.
internal class FirstGroupJoinedDialogShownCallback(private val viewModel: GroupsSearchViewModel) : () -> Unit {

    override fun invoke() {
        // Tells the view model the first-join dialog has appeared.
        viewModel.dispatch(Action.FirstGroupJoinedDialogShown)
    }
}
