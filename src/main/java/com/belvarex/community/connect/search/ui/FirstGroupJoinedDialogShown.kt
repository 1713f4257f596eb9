/*
 * Callback that tells the search view model, through Action.FirstGroupJoinedDialogShown, that the
 * first-group-joined dialog was shown.
 */
package com.belvarex.community.connect.search.ui

import com.belvarex.community.connect.search.presentation.Action
import com.belvarex.community.connect.search.presentation.SearchViewModel

internal class FirstGroupJoinedDialogShown(private val viewModel: SearchViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(Action.FirstGroupJoinedDialogShown)
    }
}
