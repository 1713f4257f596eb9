/*
 * Lifecycle callback that asks the browse-groups view model to reload joined groups each time the
 * observed owner resumes.
 */
package com.belvarex.community.feed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.belvarex.community.groups.browsegroups.browse.presentation.Action
import com.belvarex.community.groups.browsegroups.browse.presentation.BrowseGroupsViewModel

internal class ConnectLifecycleHandler(
    private val viewModel: BrowseGroupsViewModel
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_RESUME triggers work; every other event falls through to Unit, and source is
        // never read.
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.dispatch(Action.LoadJoinedGroups)
            }
            else -> Unit
        }
    }
}
