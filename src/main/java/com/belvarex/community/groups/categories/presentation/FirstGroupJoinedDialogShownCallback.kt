/*
 * Tells the view model, through FirstGroupJoinedDialogShown, that the first-join dialog was shown.
 */
package com.belvarex.community.groups.categories.presentation

class FirstGroupJoinedDialogShownCallback(private val viewModel: GroupCategoryLandingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(Action.FirstGroupJoinedDialogShown)
    }
}
